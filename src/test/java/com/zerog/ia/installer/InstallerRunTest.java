/*
 * Builds a Pure Java installer from a small project and runs it in this JVM, then checks what it
 * installed. The test writes sources, compiles a Hello class into a jar and assembles a project
 * with three files, a shortcut, a debug dump post-install action, and a pre-install variable whose
 * rule skips one file. run loads the installer's main class from the unzipped build through its
 * own URLClassLoader on a daemon thread. answer drives the installer's frame page by page from the
 * test thread. The remaining methods are small helpers for components and files.
 */
package com.zerog.ia.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.DumpDebugInfo;
import com.zerog.ia.installer.actions.EditVariableTable;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.rules.CompareVariable;
import com.zerog.ia.installer.util.PropertyData;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.beans.Beans;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.BuildInstaller;
import unnamed.BuildResult;

/**
 * Builds a small project with the designer's own calls, then runs the built Pure Java installer
 * on its own class path and clicks through its window as a user does.
 */
public class InstallerRunTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void installsProjectThroughBuiltInstaller() throws Exception {
		File work = tmp.getRoot();
		File src = new File(work, "src");
		src.mkdirs();
		write(new File(src, "readme.txt"), "read me");
		write(new File(src, "extra.txt"), "only without SKIP_EXTRA");
		write(new File(src, "Hello.java"), "public class Hello { public static void main(String[] a) { System.out.println(\"hello from Hello \" + String.join(\" \", a)); } }");
		// The system compiler must return 0; Hello.class is then packed alone into hello.jar and
		// both source and class are deleted, so only the jar reaches the installer.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, new File(src, "Hello.java").getPath()));
		ZipOutputStream jar = new ZipOutputStream(new FileOutputStream(new File(src, "hello.jar")));
		jar.putNextEntry(new ZipEntry("Hello.class"));
		jar.write(java.nio.file.Files.readAllBytes(new File(src, "Hello.class").toPath()));
		jar.close();
		new File(src, "Hello.java").delete();
		new File(src, "Hello.class").delete();

		Beans.setDesignTime(true);
		Installer project = Installer.createNew(new File(work, "Demo.iap"), "Demo");
		InstallBundle bundle = (InstallBundle)project.rootBundles.elementAt(0);
		GhostDirectory folder = project.getGhostDirectory(MagicFolder.get(155));
		String[] names = {"readme.txt", "extra.txt", "hello.jar"};
		InstallPiece[] files = new InstallPiece[names.length];
		for (int i = 0; i < names.length; i++) {
			// Each file goes under the ghost directory of magic folder 155 and into the first root
			// bundle together with its visual parents.
			files[i] = FileAction.addFile(folder, new File(src, names[i]));
			bundle.addInstallChildAndItsVisualParents(files[i]);
		}
		((FileAction)files[2]).addToClasspath();
		project.getWizardME().setMainClass("Hello");
		project.getWizardME().setPropertyList(new PropertyData("lax.command.line.args", "$prop.user.name$"));
		InstallDirectory bin = new InstallDirectory();
		bin.setDestinationName("bin");
		folder.addVisualChild(bin);
		// The shortcut in bin targets the launcher action and is added to the bundle with its bin
		// parent.
		CreateShortcut link = new CreateShortcut();
		link.setDestinationName("DemoLink");
		link.setTargetAction(project.getWizardME());
		bin.addVisualChild(link);
		bundle.addInstallChildAndItsVisualParents(link);
		// The dump writes only to debug.txt under the install folder, and only for the sixth entry
		// of moduleNames.
		DumpDebugInfo dump = new DumpDebugInfo();
		dump.setPrintingToConsole(false);
		dump.setPrintingToFile(true);
		dump.setOutputPath("$USER_INSTALL_DIR$/debug.txt");
		dump.getSelectedModules().addElement(DumpDebugInfo.moduleNames[5]);
		project.getPostInstallActions().addElement(dump);
		// This pre-install action sets SKIP_EXTRA to yes. The rule on extra.txt, SKIP_EXTRA does
		// not equal yes, then fails, so that file is not installed.
		EditVariableTable skip = new EditVariableTable();
		skip.setName("SKIP_EXTRA");
		skip.setValue("yes");
		project.getPreInstallActions().addElement(skip);
		CompareVariable rule = new CompareVariable();
		rule.setOperand1("$SKIP_EXTRA$");
		rule.setOperator("does not equal");
		rule.setOperand2("yes");
		files[1].addRule(rule);
		BuildInstaller builder = BuildInstaller.getInstance(project);
		builder.updateComponents(null, false);
		project.setWantPureJava(true);
		builder.buildSkeleton();
		BuildResult result = new BuildResult();
		// The build runs on its own thread; join waits for it before the result is read, and the
		// test requires a result of 1.
		builder.startBuild(null, result, false).join();
		builder.close();
		assertEquals(1, result.getResult());
		// Design time is switched off before the built installer runs.
		Beans.setDesignTime(false);

		File installerDir = new File(work, "installer");
		// The Pure Java build is a zip under InstData/Other; it is unpacked and run with installed
		// as the target folder.
		unzip(new File(work, "Demo_Installers/InstData/Other/install.zip"), installerDir);
		File target = new File(work, "installed");
		run(installerDir, target);

		assertTrue(new File(target, "readme.txt").isFile());
		assertFalse(new File(target, "extra.txt").exists());
		// The launcher gets the user's name from $prop.user.name$ in its .lax, also started through the link.
		String[] launchers = {new File(target, "Demo").getPath(), new File(target, "bin/DemoLink").getPath()};
		// Each launcher is started with sh and must print the greeting, the user's name and a
		// newline; the \A delimiter reads the whole output as one token.
		for (int i = 0; i < launchers.length; i++) {
			Process launcher = new ProcessBuilder("sh", launchers[i]).redirectErrorStream(true).start();
			assertEquals("hello from Hello " + System.getProperty("user.name") + "\n", new Scanner(launcher.getInputStream()).useDelimiter("\\A").next());
		}
		// The shortcut is installed as a symbolic link.
		assertTrue(java.nio.file.Files.isSymbolicLink(new File(target, "bin/DemoLink").toPath()));
		String debug = read(new File(target, "debug.txt"));
		assertTrue(debug, debug.contains("Pre-install Actions:\nSet Installer Variable\n"));
		// install.log is searched for anywhere under the target. It starts with the Installer
		// class, and its entries name an action class, data and a path, as the InstallFile and
		// MakeExecutable lines show.
		String log = read(find(target, "install.log"));
		assertTrue(log.startsWith("com.zerog.ia.installer.Installer "));
		assertTrue(log.contains("com.zerog.ia.installer.actions.InstallFile 0 " + new File(target, "readme.txt").getPath()));
		assertFalse(log.contains("extra.txt"));
		assertTrue(log.contains("com.zerog.ia.installer.actions.MakeExecutable false " + new File(target, "Demo").getPath()));
	}

	/**
	 * Starts the installer as its launcher does, on IAClasses.zip, Installer.zip, lax.jar and its
	 * folder alone, and answers each page until Install Complete, installing into target.
	 */
	public static void run(File dir, File target) throws Exception {
		// The empty entry stands for the installer folder itself; the same list builds both the
		// loader URLs and a java.class.path string joined with the platform separator.
		String[] path = {"IAClasses.zip", "Installer.zip", "lax.jar", ""};
		URL[] urls = new URL[path.length];
		String classPath = "";
		for (int i = 0; i < path.length; i++) {
			urls[i] = new File(dir, path[i]).toURI().toURL();
			classPath += (i == 0 ? "" : File.pathSeparator) + new File(dir, path[i]).getPath();
		}
		// The parent is the platform class loader, so installer classes come from the built files
		// and not from the test's class path.
		final ClassLoader loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
		String javaClassPath = System.getProperty("java.class.path");
		// java.class.path points at the built files while the installer runs and is restored in
		// finally, even if answering fails.
		System.setProperty("java.class.path", classPath);
		Thread thread = new Thread() {
			public void run() {
				try {
					loader.loadClass("com.zerog.ia.installer.Installer").getMethod("main", String[].class).invoke(null, new Object[] {new String[0]});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// The context loader is set to the built one; as a daemon, a thread that never returns
		// does not keep the JVM alive.
		thread.setContextClassLoader(loader);
		thread.setDaemon(true);
		thread.start();
		try {
			answer(target);
		} finally {
			System.setProperty("java.class.path", javaClassPath);
		}
	}

	private static void answer(File target) throws Exception {
		Frame frame = null;
		// Waits up to 300 tries of 100 ms for a visible frame titled Demo; if none appears, frame
		// stays null and the reflection below throws.
		for (int i = 0; frame == null && i < 300; i++) {
			Thread.sleep(100);
			Frame[] frames = Frame.getFrames();
			for (int f = 0; f < frames.length; f++) {
				if (frames[f].isVisible() && "Demo".equals(frames[f].getTitle())) {
					frame = frames[f];
				}
			}
		}
		// next, heading and answer are public fields on the installer frame, read by reflection
		// because its class comes from the other loader.
		Button next = (Button)frame.getClass().getField("next").get(frame);
		Label heading = (Label)frame.getClass().getField("heading").get(frame);
		for (int page = 0; page < 30; page++) {
			// Before acting on a page, waits up to 600 tries of 100 ms for next to be enabled and
			// answer to be 0.
			for (int i = 0; i < 600 && !(next.isEnabled() && frame.getClass().getField("answer").getInt(frame) == 0); i++) {
				Thread.sleep(100);
			}
			// A Done label marks the last page, which ends the run.
			if (next.getLabel().equals("Done")) {
				frame.dispose();
				return;
			}
			// The Choose Install Folder page gets the target path in its first text field before
			// Next is pressed.
			if (heading.getText().equals("Choose Install Folder")) {
				((TextField)find(frame, TextField.class)).setText(target.getPath());
			}
			next.dispatchEvent(new ActionEvent(next, ActionEvent.ACTION_PERFORMED, next.getLabel()));
		}
		// Thirty pages without reaching Done fail the test.
		throw new AssertionError("the installer did not reach Install Complete");
	}

	private static Component find(Container c, Class type) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component child = c.getComponent(i);
			Component found = type.isInstance(child) ? child : child instanceof Container ? find((Container)child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Depth-first search of the tree by exact file name; listFiles returns null for a plain file,
	 * which ends the recursion there.
	 */
	private static File find(File dir, String name) {
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			File found = files[i].getName().equals(name) ? files[i] : find(files[i], name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Each entry is copied to the same relative path under dir after its parent folders are made;
	 * Files.copy throws if the file is already there.
	 */
	public static void unzip(File zip, File dir) throws Exception {
		ZipFile archive = new ZipFile(zip);
		for (java.util.Enumeration e = archive.entries(); e.hasMoreElements(); ) {
			ZipEntry entry = (ZipEntry)e.nextElement();
			File out = new File(dir, entry.getName());
			out.getParentFile().mkdirs();
			InputStream in = archive.getInputStream(entry);
			java.nio.file.Files.copy(in, out.toPath());
			in.close();
		}
		archive.close();
	}

	private static void write(File f, String text) throws Exception {
		FileWriter out = new FileWriter(f);
		out.write(text);
		out.close();
	}

	private static String read(File f) throws Exception {
		// The file's bytes are decoded as UTF-8.
		return new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8");
	}
}
