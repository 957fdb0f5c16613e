/*
 * Holds the permission name string as a constant for other code.
 */
package com.solravan.whatsappstauts;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.solravan.whatsappstauts.permission.C2D_MESSAGE";
    }
}
