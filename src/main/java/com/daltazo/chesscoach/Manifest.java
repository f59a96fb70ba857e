/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.daltazo.chesscoach;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.daltazo.chesscoach.permission.C2D_MESSAGE";
    }

}
