/*
 * Extends the caller's communication parameters with internal channel state: creation time,
 * channel type, an open flag, a handle and a model-dependent root. The constructor copies the
 * given parameters and normalises the model name. All other members are plain accessors that
 * package code sets as the channel is used.
 */
package com.epson.epsonnet.communication.core;

import com.epson.epsonnet.communication.modelconfiguration.ModelType;

/**
 * CLASS HAVING SOME PARAMETERS RELATED TO COMM FOR INTERNAL USE
 *
 */
class ExtendedCommParams extends CommunicationParams {
    private long requestedTime = -1;

    private ModelType modelDependentRoot;
    private boolean isChannelOpened = false;
    private int channelType = -1;

    /**
     * Stays -1 until setHandle is called; the constructor never assigns it.
     */
    private int handle = -1;

    /**
     * CONSTRUCTOR
     *
     * @param _copy
     * @param channelType
     */
    ExtendedCommParams(CommunicationParams _copy, int channelType) {
        // SUPER CLASS CONSTRUCTOR
        super(_copy);

        // A null or blank model name is left unchanged. Otherwise each space becomes an
        // underscore, so "AB 12 C" turns into "AB_12_C", while leading and trailing spaces are
        // replaced too rather than trimmed.
        if (null == getModelName() || 0 >= getModelName().trim().length()) {
            // NO-OP :: INPUT CASE
        } else {
            setModelName(getModelName().replace(' ', '_'));
        }

        // The construction time in milliseconds overwrites the -1 default, so getRequestedTime
        // never returns -1 unless setRequestedTime sets it.
        requestedTime = System.currentTimeMillis();
        this.channelType = channelType;
    }

    long getRequestedTime() {
        return requestedTime;
    }

    void setRequestedTime(long requestedTime) {
        this.requestedTime = requestedTime;
    }

    ModelType getModelDependentRoot() {
        return modelDependentRoot;
    }

    void setModelDependentRoot(ModelType modelDependentRoot) {
        this.modelDependentRoot = modelDependentRoot;
    }

    int getChannelType() {
        return channelType;
    }

    void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    boolean isChannelOpened() {
        return isChannelOpened;
    }

    void setChannelOpened(boolean isChannelOpened) {
        this.isChannelOpened = isChannelOpened;
    }

    int getHandle() {
        return handle;
    }

    void setHandle(int handle) {
        this.handle = handle;
    }
}
