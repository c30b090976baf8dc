/*
 * Holds one sample's timestamps, counters and flags as public fields left at Java defaults.
 */
package unnamed;

public class SampleEntry
{
	public long startedAt;

	public long createdAt;

	public int count;

	public boolean closed;

	public int errors;

	public int retries;

	public int attempts;

	public boolean synced;

	@Override
	public String toString()
	{
		// Prints all eight fields in declaration order. A fresh entry prints
		// {0@0@0@false@0@0@0@false}.
		return new StringBuilder().append('{')
				.append(this.startedAt).append('@')
				.append(this.createdAt).append('@')
				.append(this.count).append('@')
				.append(this.closed).append('@')
				.append(this.errors).append('@')
				.append(this.retries).append('@')
				.append(this.attempts).append('@')
				.append(this.synced).append('}')
				.toString();
	}
}
