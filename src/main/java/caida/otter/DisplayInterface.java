package caida.otter;

/* Told by the Display which file it shows while animating. */
interface DisplayInterface {
  void setFileIndex(int i);
}
