package caida.otter;

import java.util.Date;

/* Takes what an IOHandler reports. */
interface IOInterface {
  void FinishedLoading(DList dlist, ValuesGroup[] values, int nodesType, Date date[]);
  void printMessage(String msg);
}
