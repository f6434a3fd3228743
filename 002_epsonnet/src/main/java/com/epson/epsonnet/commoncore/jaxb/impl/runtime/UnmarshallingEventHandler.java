package com.epson.epsonnet.commoncore.jaxb.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Receives SAX events. Used to unmarshall objects.
 * 
 * An object that implements this interface is responsible
 * for unmarshalling one object assigned to it. So in a sense,
 * it is like a SAX2 parser that is designed to handle only one
 * object at a time. For this reason, we don't have a special
 * "endDocument" method.
 * 
 * This object can be reused once it marshalled its object
 * (receives the final "leaveElement" event.)
 */
public interface UnmarshallingEventHandler {
	/** return a reference to the object being unmarshalled. */
	Object owner();
	
	/**
	 * The handler owns one object at a time. After the leaveElement that closes that object it may
	 * be reused, so state from the previous object must be cleared.
	 */
	void enterElement( String nsURI, String localName, String qName, Attributes atts )
		throws SAXException;

	/**
	 * The nsURI, localName and qName passed here describe the element being closed, which makes
	 * them the close of an earlier enterElement.
	 */
	void leaveElement( String nsURI, String localName, String qName )
		throws SAXException;

    /**
     * Text may throw SAXException, which aborts unmarshalling of the whole document, not just this
     * object.
     */
    void text( String value ) throws SAXException;

	/**
	 * Attributes are reported through this enter/leave pair as well as in the atts given to
	 * enterElement. A handler should not act on the same attribute twice.
	 */
	void enterAttribute( String nsURI, String localName, String qName )
		throws SAXException;

	void leaveAttribute( String nsURI, String localName, String qName )
		throws SAXException;


	/**
	 * When a substituation-group-member starts unmarshalling,
	 * it may need to notify the already-processed head element
	 * about this event. This occurs when default handler of
	 * the head element floats the event up to here.
	 * 
	 * <p>
	 * For example, a schema like this:
	 * 
	 * <xmp>
	 * <xs:element name="head">
	 * <xs:complexType>
	 *     <xs:sequence>
	 *       <xs:element ref="body" />
	 *       <xs:any namespace="##other" />
	 *     </xs:sequence>
	 * </xs:complexType>
	 * </xs:element>
	 * 
	 * <xs:element name="body" abstract="true" />
	 * <xs:element substitutionGroup="body" name="body1">...</xs:element>
	 * <xs:element substitutionGroup="body" name="body2">...</xs:element>
	 * </xmp>
	 * 
	 * When head is "head" is parsed, it first sees "body1".
	 * Thus, <xs:element ref="body" /> will be treated as
	 * a place holder.
	 * 
	 * Once body1 is processed, it will call this method on
	 * head to notify it about the fact. The schema processing
	 * phase can thus guarantee which substitution group member
	 * will actually be used as the content model once they
	 * are parsed.
	 */
	void leaveChild( int nextState ) throws SAXException;
}
