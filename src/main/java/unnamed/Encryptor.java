package unnamed;

/** The encryptor a settings record carries as its header and the tunnel cache is handed at init. */
public interface Encryptor {
}
