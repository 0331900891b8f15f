/*
 * Turns an XML string into a tree of XmlNode elements through a SAX pass. parse builds fresh
 * parser state, lets an XmlNodeHandler drive that state during Xml.parse, and returns the root
 * left in it afterwards.
 */
package ad.listeners;

import android.util.Xml;

import com.applovin.impl.sdk.Logger;
import com.applovin.impl.sdk.CoreSdk;

import java.util.Map;
import java.util.Stack;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class XmlNodeParser
{
    public final Logger logger;
    /**
     * Parse state shared with the XmlNodeHandler that receives this object; parse resets
     * textBuffer, nodeStack and rootNode before each run.
     */
    public StringBuilder textBuffer;
    public Stack<XmlNode> nodeStack;
    public XmlNode rootNode;
    public long startTime;

    public XmlNodeParser(final CoreSdk sdk)
    {
        // A null sdk fails fast here because the logger is read from it on the next line.
        if (sdk == null)
            throw new IllegalArgumentException("No sdk specified.");

        this.logger = sdk.logger;
    }

    public static XmlElement parse(final String node, final CoreSdk sdk) throws SAXException
    {
        XmlNodeParser builder = new XmlNodeParser(sdk);
        builder.textBuffer = new StringBuilder();
        builder.nodeStack = new Stack<>();
        builder.rootNode = null;

        ContentHandler contentHandler = new XmlNodeHandler(builder);

        Xml.parse(node, contentHandler);

        final XmlNode sdkNode = builder.rootNode;
        // Callers never get null back: a root still unset after parsing becomes a SAXException.
        if (sdkNode != null) return sdkNode;

        throw new SAXException("Unable to parse XML into node");
    }

    /**
     * Concrete XmlElement type for parsed nodes; it adds no behavior and passes name, attributes
     * and parent straight to XmlElement.
     */
    public static class XmlNode extends XmlElement
    {
        public XmlNode(final String nodeName,
                final Map<String, String> attributes,
                final XmlElement parentNode)
        {
            super(nodeName, attributes, parentNode);
        }
    }
}
