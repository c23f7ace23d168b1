package caida.otter;

/* One file's values by node name. */
class ValuesGroup extends java.util.Hashtable<String, Double> { }
