package unnamed;

/** The request a layout's measure is given (value: its constraints). */
public class Request {
    public Object value;
}
