/*
 * Holds one identifier entry: a name, a value, a type label and three flags. It can be built empty
 * or seeded from an OIDPart, which copies the name and flags but leaves the value and type label
 * null until their setters run. toString lists the name, value and all three flags.
 */
package com.epson.epsonnet.communication.core;

public class ObjectIdentifier 
{
	private boolean			dynamic;

	private String			name;

	private String			value;

	private String			ASNDatatype;
	
    private boolean 		accessable;
    
    private boolean 		complex;

	public ObjectIdentifier()
    {
    }
    
    /**
     * A null oid causes a NullPointerException on the first call. Only four properties are copied,
     * because OIDPart has no value or datatype.
     */
    public ObjectIdentifier(OIDPart oid)
    {    	
        accessable = oid.isAccessable();
        dynamic = oid.isDynamic();
        name = oid.getName();
        complex = oid.isComplex();
    }
    
    /**
     * Package-private, so code outside this package sees this flag only through toString.
     */
    boolean isDynamic() 
    {
        return dynamic;
    }

    void setDynamic(boolean value) 
    {
        dynamic = value;
    }

    public String getName() 
    {
        return name;
    }

    public void setName(String name) 
    {
        this.name = name;
    }

    public String getValue() 
    {
        return value;
    }

    public void setValue(String value) 
    {
        this.value = value;
    }

    public String getASNDatatype() 
    {
        return ASNDatatype;
    }

    public void setASNDatatype(String datatype) 
    {
    	ASNDatatype = datatype;
    }
    
    public boolean isAccessable() 
    {
		return accessable;
	}

    public void setAccessable(boolean accessibility) 
    {
    	this.accessable = accessibility;
	}
    
    /**
     * An unset value prints as "OID : null".
     */
    public String toString()
    {
    	return "NAME : " + getName() + ", " + 
    		   "OID : " + getValue() + ", " +
    		   "ACCESSABLE :" + isAccessable() + ", " +
    		   "DYNAMIC :" + isDynamic() + ", " +
    		   "COMPLEX :" + isComplex();
    }

	public boolean isComplex() 
	{
		return complex;
	}

	public void setComplex(boolean cplx) 
	{
		this.complex = cplx;
		
	}
}
