/*
 * Binds an XML element holding a sequence of file elements to Java objects, in both directions.
 * The outer object keeps its file entries in a live list that is created only when needed. Its
 * Unmarshaller receives SAX-style events, starts a FileImpl handler for each file element and
 * appends each result to that list. The serialize methods walk the same list and hand each entry
 * to the XMLSerializer. Each FileImpl reads and writes its own file element and leaves the
 * element's content to its RecordsImpl superclass; both classes also build an MSV validator from a
 * grammar that each class loads once and caches.
 */
package com.epson.epsonnet.dbtools.migration.jaxb.impl;

import com.epson.epsonnet.dbtools.migration.jaxb.ExportdataType;

public class ExportdataTypeImpl implements ExportdataType , com.sun.xml.bind.JAXBObject, com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallableObject, com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.XMLSerializable, com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.ValidatableObject
{

    /**
     * Stays null until first needed; the serialize methods treat null as an empty list, and
     * ensureFiles creates it on demand.
     */
    protected com.sun.xml.bind.util.ListImpl files;
    public final static java.lang.Class version = (com.epson.epsonnet.dbtools.migration.jaxb.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return ExportdataType.class;
    }

    /**
     * Fetches the internal 'File' property.
     *  
     * <p>
     * You can treat the return value as a live list, which means that you can modify the content while you are iterating the list.
     * This method is guaranteed to never return null.
     * 
     * @return
     *     A live object. Never null
     */
    protected com.sun.xml.bind.util.ListImpl ensureFiles() {
        // The list is created on first access, so an object that never had files read or added
        // writes no file elements and allocates no list.
        if (files == null) {
            files = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
        }
        return files;
    }

    /**
     * Returns the same live list on every call; entries added here are exactly the ones the
     * serialize methods later write, in list order.
     */
    public java.util.List getFile() {
        return ensureFiles();
    }

    /**
     * Each call builds a fresh handler bound to this instance, so the file entries it parses land
     * in this object's list.
     */
    public com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingContext context) {
        return new ExportdataTypeImpl.Unmarshaller(context);
    }

    public void serializeBody(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        {
            int idx = 0;
            // Reads the field directly rather than through ensureFiles, so serializing never
            // creates the list; a null or empty list runs the loop zero times. With three entries,
            // idx goes 0, 1, 2 and three file children are written.
            final int len = (this.files == null)?0 :this.files.size();
            while (idx!= len) {
                // Each entry is cast to JAXBObject, so anything else placed in the live list fails
                // here with a ClassCastException.
                context.childAsBody(((com.sun.xml.bind.JAXBObject) this.files.get(idx++)), "File");
            }
        }
    }

    public void serializeAttributes(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        {
            int idx = 0;
            final int len = (this.files == null)?0 :this.files.size();
            while (idx!= len) {
                // Same walk as serializeBody but for the attribute pass; the URI, attribute and
                // body passes all visit the entries in the same order.
                context.childAsAttributes(((com.sun.xml.bind.JAXBObject) this.files.get(idx++)), "File");
            }
        }
    }

    public void serializeURIs(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        {
            int idx = 0;
            final int len = (this.files == null)?0 :this.files.size();
            while (idx!= len) {
                context.childAsURIs(((com.sun.xml.bind.JAXBObject) this.files.get(idx++)), "File");
            }
        }
    }

    public java.lang.Class getPrimaryInterface() {
        return ExportdataType.class;
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;

    /**
     * The grammar is deserialized on the first call and kept in a static field shared by every
     * instance of this class; each call still returns a new declaration that wraps it.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration((com.sun.msv.grammar.Grammar) schemaFragment);
    }

    public class Unmarshaller
        extends com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingContext context) {
            super(context, "--");
        }

        /**
         * Lets a caller start the handler in a state other than the initial one.
         */
        protected Unmarshaller(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The object this handler fills; spawned children and the parent handler can reach it
         * through here.
         */
        public java.lang.Object owner() {
            return ExportdataTypeImpl.this;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            // State 0 is the start and state 1 is where further file elements are accepted;
            // continue re-runs the switch after a state change, so the same event is judged again
            // in the new state.
            while (true) {
                switch (this.state) {
                    case  0 :
                        // Names are compared with == (by reference). For a file start tag with no
                        // namespace, a FileImpl handler is spawned and given this same event, so
                        // it sees its own start tag; when it finishes, this handler resumes in
                        // state 1 and the finished object is appended.
                        if (("file" == ___local)&&("" == ___uri)) {
                            ExportdataTypeImpl.this.ensureFiles().add(((FileImpl) spawnChildFromEnterElement((ExportdataTypeImpl.FileImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        this.state = 1;
                        continue;
                    case  1 :
                        if (("file" == ___local)&&("" == ___uri)) {
                            ExportdataTypeImpl.this.ensureFiles().add(((FileImpl) spawnChildFromEnterElement((ExportdataTypeImpl.FileImpl.class), 1, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        // Any element other than file ends this object's content, and the parent
                        // handler receives that same event.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        // Only reached when the protected constructor set a state other than 0 or
                        // 1.
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
            }
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (this.state) {
                    case  0 :
                        // An end tag, attribute or text in state 0 (for example, an element with
                        // no file children) is treated as in state 1: control passes back to the
                        // parent and the list is left unchanged.
                        this.state = 1;
                        continue;
                    case  1 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveElement(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (this.state) {
                    case  0 :
                        this.state = 1;
                        continue;
                    case  1 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (this.state) {
                    case  0 :
                        this.state = 1;
                        continue;
                    case  1 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                while (true) {
                    switch (this.state) {
                        case  0 :
                            this.state = 1;
                            continue;
                        case  1 :
                            revertToParentFromText(value);
                            return ;
                        default:
                            // Unlike the other event methods, text in an unknown state is dropped
                            // here instead of being passed to the superclass.
                            return ;
                    }
                }
            } catch (java.lang.RuntimeException e) {
                // A RuntimeException raised while handling text, including one from the parent, is
                // passed on together with the offending text instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }

    }

    /**
     * Models one file element. Its content model comes from RecordsImpl, which it extends; this
     * class adds only the surrounding element, the name attribute check and the parsing states.
     */
    public static class FileImpl
        extends com.epson.epsonnet.dbtools.migration.jaxb.impl.RecordsImpl
        implements ExportdataType.File , com.sun.xml.bind.RIElement, com.sun.xml.bind.JAXBObject, com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallableObject, com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.XMLSerializable, com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.ValidatableObject
    {

        public final static java.lang.Class version = (com.epson.epsonnet.dbtools.migration.jaxb.impl.JAXBVersion.class);

        private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
            return ExportdataType.File.class;
        }

        /**
         * Together with the local name below, this marks the element as file with no namespace,
         * matching the names the unmarshallers test for.
         */
        public java.lang.String ____jaxb_ri____getNamespaceURI() {
            return "";
        }

        public java.lang.String ____jaxb_ri____getLocalName() {
            return "file";
        }

        public com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingContext context) {
            return new ExportdataTypeImpl.FileImpl.Unmarshaller(context);
        }

        public void serializeBody(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
            // Order matters: start tag, then namespace declarations, then attributes, then
            // content, and each group is closed before the next begins. The superclass supplies
            // all three, so the file element carries whatever RecordsImpl holds.
            context.startElement("", "file");
            super.serializeURIs(context);
            context.endNamespaceDecls();
            super.serializeAttributes(context);
            context.endAttributes();
            super.serializeBody(context);
            context.endElement();
        }

        /**
         * Left empty so that a parent's attribute pass adds nothing to the parent's own tag;
         * serializeBody writes every attribute of this object inside its own start tag.
         */
        public void serializeAttributes(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public void serializeURIs(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.XMLSerializer context)
            throws org.xml.sax.SAXException
        {
        }

        public java.lang.Class getPrimaryInterface() {
            return ExportdataType.File.class;
        }

        private static com.sun.msv.grammar.Grammar schemaFragment;

        /**
         * Uses a cache separate from the outer class's static field, so each class loads its own
         * grammar once.
         */
        public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
            if (schemaFragment == null) {
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            }
            return new com.sun.msv.verifier.regexp.REDocumentDeclaration((com.sun.msv.grammar.Grammar) schemaFragment);
        }

        public class Unmarshaller
            extends com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.AbstractUnmarshallingEventHandlerImpl
        {


            public Unmarshaller(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingContext context) {
                super(context, "----");
            }

            protected Unmarshaller(com.epson.epsonnet.dbtools.migration.jaxb.impl.runtime.UnmarshallingContext context, int startState) {
                this(context);
                state = startState;
            }

            public java.lang.Object owner() {
                return ExportdataTypeImpl.FileImpl.this;
            }

            public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
                throws org.xml.sax.SAXException
            {
                // State 0 waits for the file start tag. State 1 is inside the start tag, before
                // the content is handed off. State 2 follows the return of the RecordsImpl
                // handler. State 3 follows the end tag, and there every event goes back to the
                // parent.
                int ___cookie;
                switch (this.state) {
                    case  0 :
                        if (("file" == ___local)&&("" == ___uri)) {
                            // The start tag's attributes are pushed so that later states can find
                            // and consume name; the matching popAttributes runs when the file end
                            // tag arrives in state 2.
                            context.pushAttributes(__atts, false);
                            this.state = 1;
                            return ;
                        }
                        break;
                    case  1 :
                        // If the name attribute is still pending, it is consumed and the same
                        // event is forwarded to whichever handler is then current, so the content
                        // is read there; with no pending name, the event falls through to the
                        // superclass.
                        ___cookie = context.getAttribute("", "name");
                        if (___cookie >= 0) {
                            context.consumeAttribute(___cookie);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Reached for any event that no state accepts, including a start tag other than
                // file in state 0.
                super.enterElement(___uri, ___local, ___qname, __atts);
            }

            public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                int ___cookie;
                switch (this.state) {
                    case  1 :
                        ___cookie = context.getAttribute("", "name");
                        if (___cookie >= 0) {
                            context.consumeAttribute(___cookie);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  2 :
                        // Only the closing file tag ends the element: it pops the attributes
                        // pushed in state 0 and moves to state 3.
                        if (("file" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            this.state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                switch (this.state) {
                    case  1 :
                        if (("name" == ___local)&&("" == ___uri)) {
                            // On the name attribute, a RecordsImpl handler is created for this
                            // same object, so the superclass fields are filled directly into it;
                            // that handler returns control here in state 2.
                            spawnHandlerFromEnterAttribute((((RecordsImpl) ExportdataTypeImpl.FileImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
            }

            public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
                throws org.xml.sax.SAXException
            {
                int ___cookie;
                switch (this.state) {
                    case  1 :
                        ___cookie = context.getAttribute("", "name");
                        if (___cookie >= 0) {
                            context.consumeAttribute(___cookie);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  3 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
            }

            public void handleText(java.lang.String value)
                throws org.xml.sax.SAXException
            {
                try {
                    int ___cookie;
                    switch (this.state) {
                        case  1 :
                            ___cookie = context.getAttribute("", "name");
                            if (___cookie >= 0) {
                                context.consumeAttribute(___cookie);
                                // Text is forwarded the same way as the other events when name is
                                // pending; with no pending name, the text is ignored.
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            // After control reverts to the parent, break leads to the shared
                            // return below.
                            break;
                        default:
                            return ;
                    }
                    return ;
                } catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                }
            }

        }

    }

}
