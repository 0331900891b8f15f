/*
 * Builds an XmlElement tree from SAX callbacks, keeping all of its working state in the
 * XmlNodeParser it is given: the stack of open nodes, the root node and one shared text buffer.
 * Each start tag makes a node, attaches it under the node on top of the stack (or makes it the
 * root when the stack is empty) and pushes it. Characters collect in the buffer, and each end tag
 * pops its node and gives it the trimmed buffer. The buffer is cleared at every start and end tag,
 * so the callbacks must arrive in document order.
 */
package ad.listeners;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds the parser's node tree: a node per start tag under the current one, its text gathered
 * until the end tag. The first node becomes the root.
 */
public class XmlNodeHandler extends DefaultHandler
{
    public final XmlNodeParser builder;

    public XmlNodeHandler(XmlNodeParser builder)
    {
        this.builder = builder;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
        // Attributes are keyed by local name; if two attributes share a local name, the later one
        // overwrites the earlier.
        Map<String, String> attributeMap = new HashMap<>();
        for (int index = 0; index < attributes.getLength(); index++)
        {
            attributeMap.put(attributes.getLocalName(index), attributes.getValue(index));
        }
        XmlElement parent = builder.nodeStack.isEmpty() ? null : builder.nodeStack.peek();
        XmlNodeParser.XmlNode node = new XmlNodeParser.XmlNode(localName, attributeMap, parent);
        if (parent == null)
        {
            builder.rootNode = node;
        }
        else
        {
            parent.children.add(node);
        }
        // Clearing here and after each end tag means a node keeps only the characters after its
        // last child: for <a>x<b>y</b>z</a>, b gets "y" and a gets "z".
        builder.textBuffer.setLength(0);
        builder.nodeStack.push(node);
    }

    @Override
    public void characters(char[] ch, int start, int length)
    {
        builder.textBuffer.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
        // The node on top of the stack is the one this end tag closes.
        builder.nodeStack.pop().text = builder.textBuffer.toString().trim();
        builder.textBuffer.setLength(0);
    }
}
