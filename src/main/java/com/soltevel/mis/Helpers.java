package com.soltevel.mis;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated.
 */
public final class Helpers {
        /**
         * No need to create instances
         */
        private Helpers(){}

}
