/*
 * Declares Windows registry root-key and access-right constants plus native bindings for opening a
 * key, reading one of its values and closing it; the handle that RegOpenKeyEx writes into
 * phkResult is the hKey that the other two calls take.
 */
package com.telvizo.osa.utils;

/**
 * This class provides access to the Windows Registry through native methods.
 */
public class WinReg
{
    /**
     * Both root keys have the high bit set, so as Java ints they are negative: 0x80000002 is
     * -2147483646.
     */
    public static final int HKEY_LOCAL_MACHINE = 0x80000002;
    public static final int HKEY_CLASSES_ROOT = 0x80000000;

    public static final int      KEY_QUERY_VALUE         = 0x0001;
    public static final int      KEY_SET_VALUE           = 0x0002;
    public static final int      KEY_CREATE_SUB_KEY      = 0x0004;
    public static final int      KEY_ENUMERATE_SUB_KEYS  = 0x0008;
    public static final int      KEY_NOTIFY              = 0x0010;
    public static final int      KEY_CREATE_LINK         = 0x0020;
    public static final int      READ_CONTROL                   = 0x00020000;
    public static final int      STANDARD_RIGHTS_READ           = READ_CONTROL;
    public static final int      SYNCHRONIZE                    = 0x00100000;
    /**
     * Since & binds tighter than |, the ~SYNCHRONIZE mask applies only to KEY_NOTIFY, which shares
     * no bit with it, so the value is 0x00020019.
     */
    public static final int      KEY_READ =
        STANDARD_RIGHTS_READ |
        KEY_QUERY_VALUE      |
        KEY_ENUMERATE_SUB_KEYS |
        KEY_NOTIFY           &
        (~SYNCHRONIZE);

    public static native int RegOpenKeyEx(int hKey,
                                          String subKey,
                                          int ulOptions,
                                          int samDesired,
                                          int[] phkResult);

    public static native int RegQueryValueEx(int hKey,
                                              String lpValueName,
                                              int[] lpReserved,
                                              int[] lpType,
                                              byte[] lpData,
                                              int[] lpcbData);

    public static native int RegCloseKey(int hKey);
}
