/*
 * Gathers per-session counters, SampleEntry objects keyed by Long, two string builders and a
 * coordinate source. The constructor zeroes the counters, creates empty containers and leaves
 * metric null.
 */
package unnamed;

import java.util.HashMap;

public class LocationSession
{
	public int fixCount;

	public HashMap<Long, SampleEntry> entries;

	public int total;

	public StringBuilder buffer;

	public StringBuilder log;

	public ScanResult2 metric;

	public LocationSession()
	{
		this.fixCount = 0;
		this.entries = new HashMap<Long, SampleEntry>();
		this.total = 0;
		this.buffer = new StringBuilder();
		this.log = new StringBuilder();
	}

	@Override
	public String toString()
	{
		// Prints only the two counters and the coordinates, using 0.0 for each coordinate while
		// metric is null.
		return new StringBuilder()
				.append('{').append(this.fixCount).append('@').append(this.total).append('@')
				.append(this.metric != null ? this.metric.getLatitude() : 0.0d)
				.append('@')
				.append(this.metric != null ? this.metric.getLongitude() : 0.0d)
				.append('}').toString();
	}
}
