package caida.otter;

/* Told by a Format when the nodes are placed. */
interface FormatInterface {
  void finished();
}
