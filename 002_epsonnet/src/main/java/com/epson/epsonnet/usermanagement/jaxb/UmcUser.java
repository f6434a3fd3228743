/*
 * Describes one user record: string properties that each have a get/set pair, an int role, and a
 * list of name/value dynamic properties with no setter, so callers reach those entries through the
 * returned List.
 */
package com.epson.epsonnet.usermanagement.jaxb;

public interface UmcUser {

    public java.util.List getDynamicProperty();

    public String getPassword();

    public void setPassword(String value);

    public String getEmail();

    public void setEmail(String value);

    public String getDescription();

    public void setDescription(String value);

    public String getDesignation();

    public void setDesignation(String value);

    public String getCode();

    public void setCode(String value);

    public String getNickname();

    public void setNickname(String value);

    /**
     * As a primitive int, the role can never be null.
     */
    public int getRole();

    public void setRole(int value);

    public String getPhone();

    public void setPhone(String value);

    public String getId();

    public void setId(String value);

    public String getUsername();

    public void setUsername(String value);

    /**
     * Describes one name/value pair held in the dynamic property list.
     */
    interface DynamicPropertyType {


        public String getValue();

        public void setValue(String value);

        public String getName();

        public void setName(String value);

    }

}
