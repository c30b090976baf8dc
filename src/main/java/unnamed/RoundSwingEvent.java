/*
 * Mutable event of three public longs; the class does not fix the unit of the client_created
 * timestamp.
 */
package unnamed;

/**
 * Posted for each new swing taken during a round: its local _id, l_id and creation time.
 */
public class RoundSwingEvent {
    public long id;
    public long l_id;
    public long client_created;

    public RoundSwingEvent(long id, long l_id, long client_created) {
        this.id = id;
        this.l_id = l_id;
        this.client_created = client_created;
    }
}
