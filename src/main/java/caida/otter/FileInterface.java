package caida.otter;

/* Takes the file names that a FilesSelect hands over. */
interface FileInterface {
  void setFiles(String f[]);
}
