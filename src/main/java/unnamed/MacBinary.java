package unnamed;

import com.zerog.util.nativelib.macos.MacFile;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers for reading and rewriting MacBinary files with a 128-byte header, where the data fork
 * length is a 4-byte big-endian value at offset 83 and forks are padded to 128 bytes.
 */
public class MacBinary {

	public static String extractName(File f) throws IOException {
		String pathPrefix;

		if (f.getParent() != null) {
			pathPrefix = f.getParent() + File.separator;
		} else {
			pathPrefix = "";
		}

		return extractNameToDirectory(f, pathPrefix);
	}

	public static String extractNameToDirectory(File f, String path) throws IOException {
		FileInputStream in = new FileInputStream(f);
		try {
			return extractNameFromStream(in, path);
		} finally {
			in.close();
		}
	}

	/**
	 * Writes the data fork, resource fork and 16 header bytes into a MacFile at path +
	 * name-from-header, then returns that name.
	 */
	public static String extractNameFromStream(InputStream is, String path) throws IOException {
		byte[] buf = new byte[2048];
		int bytesRead;

		MacBinaryInputStream mbis;
		MacFile macFile;
		MacFileWriter writer;
		byte[] header = new byte[16];
		String filename;

		mbis = new MacBinaryInputStream(is);
		mbis.readHeader(header);

		filename = mbis.getFileName();
		
		// The path is expected to end with a separator
		checkWithinDirectory(path, filename);
		macFile = new MacFile(path + filename);

		writer = new MacFileWriter(macFile);
		
		// Data fork
		while ((bytesRead = mbis.read(buf, 0, buf.length)) != -1) {
			writer.writeFork(0, buf, 0, bytesRead);
		}

		// Resource fork
		while ((bytesRead = mbis.readResourceFork(buf, 0, buf.length)) != -1) {
			writer.writeFork(1, buf, 0, bytesRead);
		}

		// Header info
		writer.writeFork(2, header, 0, header.length);

		writer.close();

		return filename;
	}

	private static void checkWithinDirectory(String path, String filename) throws IOException {
		// An empty path is checked against the working directory. The separator is appended so
		// that a base of /a/b does not accept /a/bc.
		String basePath = new File(path.length() == 0 ? "." : path).getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		String targetPath = new File(path + filename).getCanonicalPath();
		// Rejects empty names and names such as "../x" whose canonical path leaves the target
		// directory.
		if (filename == null || filename.length() == 0 || !targetPath.startsWith(basePath)) {
			throw new IOException("Invalid file name in MacBinary header: " + filename);
		}
	}

	/**
	 * Only the name is chosen and no file is created. It tries "_temp_file_0.0" first and makes a
	 * single retry with a random suffix.
	 */
	public static File createTempFile(String directory) throws IOException {
		final String prefix = "_temp_file_";
		Double indexD = new Double(0.0);
		File tempFile = new File(directory, prefix + indexD.toString());

		if (tempFile.exists()) {
			indexD = new Double(Math.random());
			tempFile = new File(directory, prefix + indexD.toString());
		}

		return tempFile;
	}

	public static void setMacFileName(File file, String macFileName) throws IOException {

		int bytesRead;
		File tempFile;
		FileInputStream fis;
		FileOutputStream fos;
		byte[] buf;
		byte[] header;
		byte[] strBytes;

		// Colon is the path separator on classic Mac OS.
		if (macFileName.indexOf(':') != -1) {
			throw new IOException("A Mac filename cannot contain colons");
		}

		FileUtil.prepareFile(file);

		tempFile = createTempFile(file.getParent());
		fis = new FileInputStream(file);
		fos = new FileOutputStream(tempFile);
		buf = new byte[2048];
		header = new byte[128];

		if ((bytesRead = fis.read(header)) != header.length) {
			fis.close();
			fos.close();
			throw new IOException("Couldn't read all of the MacBinary Header");
		}

		// Write file name
		// header[1] is the length record for the file name

		// write bytes to header[2...header[1] + 2], at most the 63 the name field holds
		strBytes = macFileName.getBytes();
		header[1] = (byte) Math.min(strBytes.length, 63);

		for (int i = 2, j = 0; j < header[1]; i++, j++) {
			header[i] = strBytes[j];
		}

		// Zero out what's left over
		for (int i = header[1] + 2; i < 65; i++) {
			header[i] = 0;
		}

		// The header was edited, so the checksum bytes are rewritten.
		updateChecksum(header);

		fos.write(header);

		// Copy the rest
		while ((bytesRead = fis.read(buf)) != -1) {
			fos.write(buf, 0, bytesRead);
		}

		fis.close();
		fos.close();

		// Swap files
		File newFile = new File(file.getPath());
		// The original is deleted and the temp file takes its path.
		file.delete();
		if (!tempFile.renameTo(newFile)) {
			throw new IOException("Couldn't rename " + tempFile.getPath() + " to " + newFile.getPath());
		}
	}

	/**
	 * Replaces the data fork while keeping the rest of the file. The header length becomes
	 * dataForkSize and both the old and new forks are counted in 128-byte blocks, so 300 bytes
	 * means 384.
	 */
	public static void writeDataFork(InputStream forkInputStream, InputStream dataForkInputStream, int dataForkSize, OutputStream forkOutputStream) throws IOException {

		// Writes info from the dataForkInputStream
		// to the data fork of a file containing MacBinary information

		int bytesRead;
		long fileBytesRead;
		long fileBytesWritten;
		byte[] buf = new byte[2048];
		byte[] header = new byte[128];
		
		if ((bytesRead = forkInputStream.read(header)) != header.length) {
			throw new IOException("Couldn't read all of the MacBinary Header");
		}

		// Read the file size that's currently in the header
		fileBytesRead = MacBinary.readBigEndian(header, 83, 4);

		// Increase file size to a multiple of 128 if necessary
		if (fileBytesRead % 128 != 0) {
			fileBytesRead = (fileBytesRead / 128 + 1) * 128;
		}

		// Write the new file size into the header
		header[83] = (byte) (dataForkSize >>> 24);
		header[84] = (byte) (dataForkSize >>> 16);
		header[85] = (byte) (dataForkSize >>> 8);
		header[86] = (byte) (dataForkSize & 0xFF);

		updateChecksum(header);

		forkOutputStream.write(header);

		// Skip old data fork; skip alone may pass over fewer bytes
		new DataInputStream(forkInputStream).skipBytes((int) fileBytesRead);

		// Padded size of the new data fork
		fileBytesWritten = dataForkSize;
		
		// Increase file size to a multiple of 128 if necessary
		if (dataForkSize % 128 != 0) {
			fileBytesWritten = (fileBytesWritten / 128 + 1) * 128;
		}

		// Copies at most dataForkSize bytes and trims the last chunk to what is left.
		for (int bytesLeft = dataForkSize; bytesLeft > 0 && (bytesRead = dataForkInputStream.read(buf)) != -1; bytesLeft -= bytesRead) {
			forkOutputStream.write(buf, 0, (bytesLeft < bytesRead) ? bytesLeft : bytesRead);
		}
		
		// Pad the data fork to the block size
		forkOutputStream.write(new byte[(int)(fileBytesWritten - dataForkSize)]);
		
		// Extract whatever is left over in the original input stream
		while ((bytesRead = forkInputStream.read(buf)) != -1) {
			forkOutputStream.write(buf, 0, bytesRead);
			
		}

		// Close streams
		forkInputStream.close();
		dataForkInputStream.close();

		forkOutputStream.flush();
		forkOutputStream.close();
	}
	
	/**
	 * The CRC-CCITT (polynomial 0x1021, starting at 0) that MacBinary II keeps for its header.
	 */
	public static short computeChecksum(byte buffer[], int start, int length) {
		int crc = 0;
		for (int i = start; i < start + length; i++) {
			crc ^= (buffer[i] & 0xff) << 8;
			for (int bit = 0; bit < 8; bit++) crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
		}
		return (short) crc;
	}

	/**
	 * Writes the checksum of bytes 0 to 123 big-endian into bytes 124 and 125.
	 */
	public static void updateChecksum(byte[] buffer) {
		final int CHECKSUM_OFFSET = 124;
		short checksum;

		checksum = computeChecksum(buffer, 0, CHECKSUM_OFFSET);
		buffer[CHECKSUM_OFFSET + 0] = (byte) (checksum >>> 8);
		buffer[CHECKSUM_OFFSET + 1] = (byte) (checksum & 0xff);
	}
	
	/**
	 * Reads a byte as unsigned, so -1 gives 255.
	 */
	public static short toUnsigned(byte x) {
		if (x >= 0) return (short) x;
		return (short) (256 + x);
	}

	/**
	 * Bytes 00 00 01 2C give 300. More than 8 bytes returns -1 because the result would not fit in
	 * a long.
	 */
	public static long readBigEndian(byte[] data, int start, int bytes) {
		if (bytes > 8) return -1;

		long val = 0;

		for (int i = 0; i < bytes; ++i) val = (val << 8) + toUnsigned(data[i + start]);
		return val;
	}

	// CONSTRUCTORS
	public MacBinary() {
	}

} // MacBinary
