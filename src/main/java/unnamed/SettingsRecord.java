/*
 * Mutable record holding a byte state, a name, an Encryptor header and several text fields,
 * exposed through getters and setters.
 */
package unnamed;

public class SettingsRecord {
    /**
     * Static, so this one flag is shared by every record rather than kept per instance.
     */
    public static boolean enabled;

    /**
     * state starts at -1 and the text fields at empty strings, so on a fresh record only getHeader
     * returns null.
     */
    private byte state = -1;
    private String name = "";
    private Encryptor header;

    private String label = "";
    private String summary = "";
    private String phone = "";
    private String address = "";

    public byte getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public Encryptor getHeader() {
        return header;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHeader(Encryptor header) {
        this.header = header;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        // setAddress and setPhone ignore null and keep the previous value, while setName, setLabel
        // and setSummary store null as given.
        if (address == null) {
            return;
        }

        this.address = address;
    }

    public void setPhone(String phone) {
        if (phone == null) {
            return;
        }
        this.phone = phone;
    }
}
