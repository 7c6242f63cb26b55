/*
 * Holds the result of one invokeCommonConcertoMethod call: the Rod status code, the return value
 * read by type name, and any out parameters in declared order. After a failed call only the status
 * is set, and the other two stay null.
 */
package com.cylavel.autogen.utils;

import java.util.Arrays;

public class ConcertoOutParam {
    private Object concertoRet;
    private int hspRet;
    private Object[] outParams;

    public ConcertoOutParam(int hspRet) {
        this.concertoRet = null;
        this.outParams = null;
        this.hspRet = hspRet;
    }

    public ConcertoOutParam(int hspRet, Object concertoRet) {
        this.outParams = null;
        this.hspRet = hspRet;
        this.concertoRet = concertoRet;
    }

    public ConcertoOutParam(int hspRet, Object concertoRet, Object[] outParams) {
        this.hspRet = hspRet;
        this.concertoRet = concertoRet;
        this.outParams = outParams;
    }

    public Object getConcertoRet() {
        return this.concertoRet;
    }

    public int getHspRet() {
        return this.hspRet;
    }

    public Object[] getOutParams() {
        return this.outParams;
    }

    public void setConcertoRet(Object concertoRet) {
        this.concertoRet = concertoRet;
    }

    public void setHspRet(int hspRet) {
        this.hspRet = hspRet;
    }

    public void setOutParams(Object[] outParams) {
        this.outParams = outParams;
    }

    /**
     * Uses Arrays.toString, so null out parameters print as "null" and an array prints its
     * elements.
     */
    @Override
    public String toString() {
        return "ConcertoOutParam{hspRet=" + this.hspRet + ", concertoRet=" + this.concertoRet + ", outParams=" + Arrays.toString(this.outParams) + '}';
    }
}
