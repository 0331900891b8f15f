package ad.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One XML element: its name, attributes, parent, child elements and text.
 */
public class q0
{
    public final String name;
    public final Map<String, String> attributes;
    public final q0 parent;
    public final List<q0> children = new ArrayList<>();
    public String text = "";

    public q0(String name, Map<String, String> attributes, q0 parent)
    {
        this.name = name;
        this.attributes = attributes;
        this.parent = parent;
    }
}
