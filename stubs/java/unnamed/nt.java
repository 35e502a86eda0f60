package unnamed;

/** Stand-in for Volley's Response under its lost name: the request's two listeners. */
public class nt {

    /** Called with the response. */
    public interface b<T> {
        void a(T response);
    }

    /** Called when the request fails. */
    public interface a {
        void a(ny error);
    }
}
