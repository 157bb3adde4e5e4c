// Stand-in for the maker's notification and statistics library (not served): the statistic the
// app sends.
package pl.dalmevia.android.noti;

public enum AvNotyficationActionType {
	STATS_LAUNCHED
}
