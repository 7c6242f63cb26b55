/*
 * Keeps a concurrent registry of dotted capability strings, each stored with its parsed three-part
 * form, and reports which registered entries a query string matches. updateCapbilityHolder adds or
 * removes keys. The list and toString methods iterate the map without locking, so they see
 * whichever entries are present during that iteration. In a query, "*" acts as a wildcard at every
 * level.
 */
package com.cylavel.autogen.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HSPCapbilityHolder {
    public final static String TAG = "HSPCapbilityHolder";

    private Map<String, Capbility> mCapbilityMap = new ConcurrentHashMap<>();

    /**
     * Returns a new list of keys in map iteration order, so the caller may change it without
     * touching the registry.
     */
    public List<String> getAllCapbilityList() {
        List<String> arrayList = new ArrayList<>();
        for (Map.Entry<String, Capbility> entry : mCapbilityMap.entrySet()) {
            arrayList.add(entry.getKey());
        }
        return arrayList;
    }

    public List<String> getCapbilityList(String val) {
        List<String> arrayList = new ArrayList<>();
        // The query is the receiver of match, and only the receiver's empty p acts as a wildcard.
        // For example, query "media" matches stored "media.play", because p is empty and o ""
        // equals "". It does not match "media.play.start", because o "" differs from "start".
        Capbility capbility = new Capbility(val);
        for (Map.Entry<String, Capbility> entry : mCapbilityMap.entrySet()) {
            if (capbility.match(entry.getValue())) {
                arrayList.add(entry.getKey());
            }
        }
        return arrayList;
    }

    @Override
    public String toString() {
        // Every key is followed by a comma, including the last one, and an empty registry gives an
        // empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, Capbility> entry : mCapbilityMap.entrySet()) {
            stringBuffer.append(entry.getKey());
            stringBuffer.append(",");
        }
        return stringBuffer.toString();
    }

    public void updateCapbilityHolder(String hspcapbility, boolean bAdded) {

        // Adding a key that is already present, or removing one that is absent, leaves the map
        // unchanged.
        if (bAdded) {
            if (mCapbilityMap.containsKey(hspcapbility)) {
                return;
            } else {
                mCapbilityMap.put(hspcapbility, new Capbility(hspcapbility));
            }
        } else if (mCapbilityMap.containsKey(hspcapbility)) {
            mCapbilityMap.remove(hspcapbility);
        }
    }

    public static class Capbility {
        public String c = "";//namespace
        public String p = "";//namespace.permission 权限(属性或者是方法)
        public String o = ""; //namespace.permission.operation 操作

        public Capbility() {
        }

        public Capbility(String hspcapbility) {
            // Parts beyond the third are ignored and missing parts stay empty, so "a.b" gives c
            // "a", p "b" and o "".
            String[] reses = hspcapbility.split("\\.");

            if (reses.length >= 1) {
                c = reses[0];
            }

            if (reses.length >= 2) {
                p = reses[1];
            }

            if (reses.length >= 3) {
                o = reses[2];
            }
        }

        public boolean match(Capbility capbility) {

            //是否有保护组，*通配符表示通过验证
            if (!this.c.equals(capbility.c) &&
                    !this.c.equals("*") &&
                    !capbility.c.equals("*")) {
                return false;
            }

            //是否有保护组
            if (!this.p.equals(capbility.p) && //普通字符串验证
                    !this.p.equals("") && //保护组验证
                    !this.p.equals("*") &&//*通配符验证
                    !capbility.p.equals("*") //*通配符验证
            ) {
                return false;
            }

            //是否有方法验证
            if (!this.o.equals(capbility.o) && //普通字符串验证
                    !this.o.equals("*") //*通配符验证
                    && !capbility.o.equals("*")

            ) {
                return false;
            }
            return true;
        }

        @Override
        public String toString() {

            String rights = c;
            if (p != null && p != "") {
                rights = c + "." + p;

                if (o != null && o != "") {
                    rights = c + "." + p + "." + o;
                }
            }

            return rights;
        }
    }
}
