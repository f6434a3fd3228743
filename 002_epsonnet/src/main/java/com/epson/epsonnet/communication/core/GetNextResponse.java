package com.epson.epsonnet.communication.core;

import java.util.HashMap;

/**
 * Holds the bindings returned by one get-next request, keyed by OID string.
 */
public class GetNextResponse {
    private int status;

    private HashMap responseMap;

    /**
     * GETTER FOR RETURN MAP
     *
     * @return
     */
    HashMap getResponseMap() {
        return responseMap;
    }

    /**
     * SETTER FOR RETURN MAP
     *
     * @param map
     */
    void setResponseMap(HashMap map) {
        responseMap = map;
    }

    public int getStatus() {
        return status;
    }

    /**
     * SETTER FOR SNMP OPERATION STATUS
     *
     * @param _status
     */
    void setStatus(int _status) {
        status = _status;
    }

    /**
     * Exact key match, with no case folding, unlike the other responses here. Returns null for an
     * OID not in the map, and never throws for a missing one.
     */
    public SnmpPduVariableBinding get(String oid) {
        return (SnmpPduVariableBinding) responseMap.get(oid);
    }
}
