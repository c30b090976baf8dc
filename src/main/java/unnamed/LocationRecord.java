/*
 * Holds one location reading as public mutable fields. The constructor fills seven of them;
 * callers set enabled and metric afterwards. toString joins the fields with '@' inside braces.
 */
package unnamed;

public class LocationRecord
{
	public boolean valid;

	public String label;

	public long timeMillis;

	public int sourceId;

	public int accuracy;

	public int rank;

	public int status;

	/**
	 * Starts false and is not a constructor parameter.
	 */
	public boolean enabled = false;

	public ScanResult2 metric;

	public LocationRecord(boolean valid, String label, long timeMillis,
			int sourceId, int accuracy, int rank, int status)
	{
		this.valid = valid;
		this.label = label;
		this.timeMillis = timeMillis;
		this.sourceId = sourceId;
		this.accuracy = accuracy;
		this.rank = rank;
		this.status = status;
	}

	@Override
	public String toString()
	{
		return new StringBuilder()
				.append("{").append(this.valid).append("@")
				.append(this.label).append("@")
				.append(this.sourceId).append("@")
				.append(this.accuracy).append("@")
				.append(this.status).append("@")
				.append(this.enabled).append("@")
				.append(this.metric != null ? this.metric.getLatitude() : 0.0d).append("@")
				.append(this.metric != null ? this.metric.getLongitude() : 0.0d)
				.append('}').toString();
	}
}
