package ad.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One XML element: its name, attributes, parent, child elements and text.
 */
public class XmlElement
{
    public final String name;
    public final Map<String, String> attributes;
    public final XmlElement parent;
    /**
     * Children are kept in document order, and text stays empty until the element's end tag has
     * been parsed.
     */
    public final List<XmlElement> children = new ArrayList<>();
    public String text = "";

    public XmlElement(String name, Map<String, String> attributes, XmlElement parent)
    {
        this.name = name;
        this.attributes = attributes;
        this.parent = parent;
    }
}
