/*
 * Scans a folder, or a ZIP archive and optionally a path inside it, for .class files. It loads
 * each one by name within the given package, keeps those that pass a superclass filter, and
 * appends them to classList, which is then re-sorted by each class's description.
 * loadClassesFromFolder and loadClassesExtending call loadClassesMatching with fewer filters, and
 * elements and getClassList expose the shared list. Classes are added only when
 * Beans.isDesignTime() is true, and the list is never cleared between calls, so loading the same
 * source twice lists its classes twice.
 */
package com.zerog.ia.installer;

import java.beans.BeanInfo;
import java.beans.Beans;
import java.beans.Introspector;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import unnamed.FileUtil;
import unnamed.AppFlags;
import unnamed.KeyProvider;
import unnamed.ZipArchive;
import unnamed.ZipArchiveEntry;

public class DynamicLoader
{
    /**
     * Accumulates classes across every load call; after each call it holds them sorted by
     * description.
     */
    public Vector classList;

    public void loadClassesMatching(String path, String packageName, Class baseClass, Class excludedClass)
        throws FileNotFoundException
    {
        // A directory takes the folder branch; otherwise the path must contain ".zip" in any case
        // to be treated as an archive, else FileNotFoundException is thrown.
        File file = new FileUtil(path);
        String archivePath = null;
        String entryPrefix = null;
        String lowerPath = path.toLowerCase();
        int kind = 0;
        if(file.isDirectory())
            kind = 23;
        else
        if(lowerPath.indexOf(".zip") != -1)
        {
            // Splits at the last ".zip". For "lib/Tools.ZIP/com/x" the archive is "lib/Tools.ZIP",
            // keeping the original case because only the index comes from lowerPath, and "/com/x"
            // becomes the entry prefix before it is normalized.
            String archiveName = path.substring(0, lowerPath.lastIndexOf(".zip") + 4);
            File archiveFile = new File(archiveName);
            archivePath = archiveFile.getAbsolutePath();
            entryPrefix = path.substring(lowerPath.lastIndexOf(".zip") + 4);
            entryPrefix = AppFlags.normalizeEntryPath(entryPrefix);
            File archive = new File(archivePath);
            if(archive.exists())
                kind = 27;
            else
                throw new FileNotFoundException("DynamicLoader.loadClassesFromFolder: Folder or ZIP archive cannot be found.");
        } else
        {
            throw new FileNotFoundException("DynamicLoader.loadClassesFromFolder: Folder or ZIP archive cannot be found.");
        }
        String classFiles[] = null;
        switch(kind)
        {
        case 23: // folder
            // Only the folder's immediate entries are listed; names ending in .class in any case
            // are kept.
            classFiles = file.list(new FilenameFilter() {

                public boolean accept(File dir, String name)
                {
                    return name.toLowerCase().endsWith(".class");
                }
            });
            break;

        case 27: // ZIP archive
        {
            ZipArchive zipfile;
            try
            {
                zipfile = new ZipArchive(archivePath);
            }
            catch(IOException ioexception)
            {
                throw new FileNotFoundException("DynamicLoader.loadClassesFromFolder: Couldn't open ZIP archive " + archivePath + " -- it could be corrupt.");
            }
            // Matching names go on a stack and pop in reverse order, which does not matter because
            // the final list is sorted.
            Stack stack = new Stack();
            Enumeration enumeration = zipfile.entries();
            String lowerPrefix = entryPrefix.toLowerCase();
            do
            {
                if(!enumeration.hasMoreElements())
                    break;
                ZipArchiveEntry zipentry = (ZipArchiveEntry)enumeration.nextElement();
                String entryName = AppFlags.normalizeEntryPath(zipentry.getName().replace('\\', '/'));
                String lowerEntryName = entryName.toLowerCase();
                // Both tests ignore case, and because startsWith is used, classes in subfolders
                // below the prefix match too.
                boolean inPrefix = lowerEntryName.startsWith(lowerPrefix);
                boolean isClass = lowerEntryName.endsWith(".class");
                if(inPrefix && isClass)
                    stack.push(entryName);
            } while(true);
            try
            {
                // A failure to close is only logged, and the names already collected are still
                // used.
                zipfile.close();
            }
            catch(IOException ioexception1)
            {
                System.err.println("    DynamicLoader.loadClassesFromFolder: Couldn't close ZIP archive " + archivePath + " -- it could be corrupt.");
            }
            classFiles = new String[stack.size()];
            int count = stack.size();
            for(int k = 0; k < count; k++)
            {
                String entry = (String)stack.pop();
                // Only the part after the last '/' is kept, so "com/x/sub/A.class" is later loaded
                // as packageName + ".A".
                classFiles[k] = entry.substring(entry.lastIndexOf('/') + 1);
            }
            break;
        }
        }
        for(int j = 0; j < classFiles.length; j++)
        {
            try
            {
                String fileName = classFiles[j];
                // Drops the six characters of ".class": "Foo.class" in package "p" loads "p.Foo".
                // If one class fails to load, the outer catch logs it and the loop continues.
                Class loadedClass = Class.forName(packageName + "." + fileName.substring(0, fileName.length() - 6));
                if(Beans.isDesignTime())
                    try
                    {
                        BeanInfo beaninfo = Introspector.getBeanInfo(loadedClass);
                        // The customizer and non-customizer branches apply the same filter. The
                        // class must reach baseClass when one is given and must not reach
                        // excludedClass when one is given. With no baseClass, excludedClass is not
                        // checked.
                        Class customizerClass = beaninfo.getBeanDescriptor().getCustomizerClass();
                        if(customizerClass != null)
                        {
                            if(baseClass != null)
                            {
                                if(isSubclassOf(loadedClass, baseClass))
                                    if(excludedClass != null)
                                    {
                                        if(!isSubclassOf(loadedClass, excludedClass))
                                            classList.addElement(loadedClass);
                                    } else
                                    {
                                        classList.addElement(loadedClass);
                                    }
                            } else
                            {
                                classList.addElement(loadedClass);
                            }
                        } else
                        if(baseClass != null)
                        {
                            if(isSubclassOf(loadedClass, baseClass))
                                if(excludedClass != null)
                                {
                                    if(!isSubclassOf(loadedClass, excludedClass))
                                        classList.addElement(loadedClass);
                                } else
                                {
                                    classList.addElement(loadedClass);
                                }
                        } else
                        {
                            classList.addElement(loadedClass);
                        }
                    }
                    catch(Exception e)
                    {
                        System.err.println("    DynamicLoader.loadClassesFromFolder: Introspector problem: " + e);
                    }
            }
            catch(Exception exception)
            {
                System.err.println("    DynamicLoader.loadClassesFromFolder: Class.forName problem: " + exception);
            }
        }

        // The whole accumulated list, including classes from earlier calls, is copied out, sorted
        // by InstallPiece.getClassDescription and written back in that order; an empty list gives
        // last = -1.
        Class classes[] = new Class[classList.size()];
        classList.copyInto(classes);
        int last = classes.length - 1;

        // sort the classes by their descriptions
        KeyProvider keyProvider = new KeyProvider() {

            public String getKey(Object pieceClass)
            {
                return InstallPiece.getClassDescription((Class)pieceClass);
            }
        };
        // last is the last index of the array.
        AppFlags.sort(classes, 0, last, keyProvider);
        classList.removeAllElements();
        for(int k = 0; k < classes.length; k++)
            classList.addElement(classes[k]);

    }

    public void loadClassesFromFolder(String path, String packageName)
        throws FileNotFoundException
    {
        // No filter: every class that loads is kept.
        loadClassesMatching(path, packageName, null, null);
    }

    public void loadClassesExtending(String path, String packageName, Class baseClass)
        throws FileNotFoundException
    {
        loadClassesMatching(path, packageName, baseClass, null);
    }

    public Enumeration elements()
    {
        return classList.elements();
    }

    public Vector getClassList()
    {
        return classList;
    }

    /**
     * Walks the superclass chain recursively. With C extends B extends A, isSubclassOf(C, A)
     * checks C, then B, then A, and returns true. It returns false on reaching a class whose
     * superclass is Object, so only superclasses are matched, never interfaces.
     */
    public static boolean isSubclassOf(Class subclass, Class baseClass)
    {
		Class superclass = null;
        if(subclass == baseClass)
            return true;
        superclass = subclass.getSuperclass();
        if(superclass == Object.class)
            return false;
        else
            return isSubclassOf(superclass, baseClass);
    }

	public DynamicLoader()
    {
        classList = new Vector();
    }

}
