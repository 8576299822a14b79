package unnamed;

/** kotlinx.serialization's SerialDescriptor: getElementName, getElementDescriptor, serialName. */
public interface Tracker {
    String elementName(int index);

    Tracker elementDescriptor(int index);

    String serialName();
}
