/*
 * Locates a named resource by first treating the name as a file path and, if no such file exists,
 * asking the system class loader for it. findProperties builds on findResource and loads the
 * resulting stream into a Properties object. Both return null rather than throwing when nothing is
 * found.
 */
package com.telvizo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The ResourceFinder class provides an easy way to locate resources.
 */
public class ResourceFinder {
    /**
     * Finds a properties file with a give name, and retrieves the associated
     * resource.
     *
     * @param propName    The name of the properties file to find.
     * @return    A Properties object for the resource, or null if the specified
     *            resource wasn't found.
     * @throws IOException
     */
    static public Properties  findProperties(String propName) throws IOException {



        InputStream in = findResource(propName);

        Properties p = null;

        // When the resource is missing, loading is skipped, so the method returns null instead of
        // an empty Properties.
        if (in != null) {
            try {
                p = new Properties();
                p.load(in);

            } catch (IOException e) {
                // The rethrown IOException carries the original exception only as text in its
                // message.
                throw new IOException("ResourceFinder.findProperties had a problem reading the resource named `" +
                                      propName + "' " + e);
            } finally {
                in.close();
            }
        }

        return p;
    }

    /**
     * Finds a resource with a given name, and retrieves the associated
     * input stream.
     *
     * @param resName    The name of the resource to find.
     * @return InputStream object for the resource, or null if the specified
     *         resource wasn't found.
     * @throws FileNotFoundException
     */
    static public InputStream findResource(String resName) throws FileNotFoundException {



        //try to open the file; if that fails, check the System resources
        File f = new File(resName);
        InputStream is = null;

        // exists() is also true for a directory, and opening a directory as a stream fails, which
        // lands in the catch below.
        if (f.exists()) {
            try {
                is = new FileInputStream(f);
            } catch (FileNotFoundException fne) {
                throw new FileNotFoundException("ResourceFinder.findResource had a problem locating the resource named `" +
                                                resName + "' " + fne);
            }
        } else {
            is = ClassLoader.getSystemResourceAsStream(resName);
        }

        return is;
    }


}
