/*
 * Static file helpers for decoding scaled bitmaps, setting up and clearing temporary folders, and
 * copying files. They also download over HTTP into a file, save bitmaps as JPEG or PNG, and list
 * file names under a folder tree. The protected constructor throws, so the class is used only
 * through its static methods. Folder cleanup recurses through subfolders and deletes files while
 * keeping the folders. The initTempFolder overloads create a missing folder under a suffixed name
 * and rename it into place before clearing it. Failures mostly show up as a false return or a log
 * line rather than an exception.
 */
package com.epson.sd.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class EpFile {
	final private static String THUMBNAIL_FOLDER = "/.thumbnail";

	protected EpFile() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Decodes only the bounds first, then chooses a sample size that brings both sides under
	 * REQUIRED_SIZE. For a 3000x2000 image and a size of 1000, scale is max(3+1, 2+1) = 4. Because
	 * of the +1, a side exactly equal to the size already gives scale 2. A REQUIRED_SIZE of zero
	 * throws ArithmeticException.
	 */
	public static Bitmap decodeFile(File f, final int REQUIRED_SIZE)
			throws FileNotFoundException , OutOfMemoryError {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(f.getAbsolutePath(), options);

		int scale = Math.max(
				options.outWidth / REQUIRED_SIZE + 1,
				options.outHeight / REQUIRED_SIZE + 1
				);

		if (scale < 1) {
			scale = 1;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(f.getAbsolutePath(), options);

	}

	public static void deleteTempFile(String fileName) {
		File _file = new File(fileName);

		if (_file.exists() && _file.isFile()) {
			_file.delete();
		}
	}

	/**
	 * Deletes every file below pathName and recurses into subfolders, but the subfolders
	 * themselves remain. The final check deletes pathName only when it is a plain file, for which
	 * listFiles returned null.
	 */
	public static void deleteTempFoler(String pathName) {
		File _folder = new File(pathName);

		final File _fileList[] = _folder.listFiles();
		if (null != _fileList) {
			for (int i = 0; i < _fileList.length; i++) {
				if (_fileList[i].isFile()) {
					_fileList[i].delete();
				} else if (_fileList[i].isDirectory()) {
					deleteTempFoler(_fileList[i].toString());
				}
			}
		}

		if (_folder.exists() && _folder.isFile()) {
			_folder.delete();
		}
	}

	/**
	 * Works like deleteTempFoler but skips any subfolder whose path equals the current folder's
	 * path plus the thumbnail suffix, ignoring case. Because recursion recomputes that path, the
	 * skip applies at every depth.
	 */
	public static void clearTempFoler(String path) {
		String threadApth = path + THUMBNAIL_FOLDER;
		File _folder = new File(path);

		final File _fileList[] = _folder.listFiles();
		if (null != _fileList) {
			for (int i = 0; i < _fileList.length; i++) {
				if (_fileList[i].isFile()) {
					_fileList[i].delete();
				} else if (_fileList[i].isDirectory()) {
					// the thumbnail folder is kept
					if (!_fileList[i].toString().equalsIgnoreCase(threadApth)) {
						clearTempFoler(_fileList[i].toString());
					}
				}
			}
		}

		if (_folder.exists() && _folder.isFile()) {
			_folder.delete();
		}
	}

	/**
	 * A missing folder is created under the name plus a suffix and renamed into place. The folder
	 * is then emptied, and the results of these steps are ignored.
	 */
	public static void initTempFolder(String pathName) {

		File _folder = new File(pathName);
		if (!_folder.exists()) {
			createTempFolder(pathName + "_epson_temp");
			File _folder_Temp = new File(pathName + "_epson_temp");

			_folder_Temp.renameTo(new File(pathName));
		}

		deleteTempFoler(pathName);
	}

	/**
	 * The first path gets the same create, rename and clear treatment as the single-path overload,
	 * with each failure returning false. The remaining paths are only created, and an empty list
	 * returns false.
	 */
	public static boolean initTempFolder(List<String> listPathName) {

		if (listPathName.isEmpty()) {
			return false;
		}

		File _folder = new File(listPathName.get(0));
		if (!_folder.exists()) {
			if(createTempFolder(listPathName.get(0) + "_epson_temp") == false) {
				return false;
			}

			File _folder_Temp = new File(listPathName.get(0) + "_epson_temp");
			if (_folder_Temp.renameTo(new File(listPathName.get(0))) == false) {
				return false;
			}
		}

		deleteTempFoler(listPathName.get(0));

		int listSize = listPathName.size();
		for (int i = 1; i < listSize; i++) {
			// createTempFolder returns false for a folder that already exists, so an existing path
			// at index 1 or later makes the whole call return false.
			if(createTempFolder(listPathName.get(i)) == false) {
				return false;
			}
		}

		return true;
	}

	/**
	 * True only when the folder did not exist and mkdirs created it.
	 */
	public static boolean createTempFolder(String pathName) {
		File _folder = new File(pathName);
		if (!_folder.exists()) {
			if(_folder.mkdirs() == true) {
				return true;
			}
			return false;
		}

		return false;
	}

	public static void createFolder(String pathName) {
		File _folder = new File(pathName);
		if (!_folder.exists()) {
			_folder.mkdirs();
		}
	}

	public static void copyFile(String _in, String _out) throws IOException {


		copy(new File(_in), new File(_out));
	}

	public static void copy(File src, File dst) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dst);

			// Copies in 8 KB chunks until read returns -1. The finally block closes both streams
			// and swallows close errors, so any exception from the copy itself still propagates.
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ex) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	/**
	 * Creates the output folder if needed and streams the GET response body into outName in 4 KB
	 * chunks, returning true on completion. It returns false on an IOException, a connection that
	 * is not HTTP, or a connect timeout while reading. The finally block closes both streams and
	 * disconnects on every path.
	 */
	public static boolean downloadFile(String url, String _out_Path,
									   String outName,Context context) {




		EpLog.i("Start Downloading ...", "..................");

		File _Path = new File(_out_Path);

		if (!_Path.exists()) {
			_Path.mkdirs();
		}

		try {
			File _out_File = new File(_out_Path, outName);

            URL _url = new URL(url);


            URLConnection conection = null;
            HttpURLConnection urlConnection = null;
            try {
                conection = _url.openConnection();
                // Casting inside its own try turns a URL whose connection is not HTTP into a false
                // return instead of an exception.
                urlConnection = (HttpURLConnection) conection;
            } catch(ClassCastException e) {
                EpLog.e("Error ClassCastException", e);
                e.printStackTrace();
                return false;
            }
            urlConnection.setRequestMethod("GET");

            urlConnection.setDoOutput(false);
            urlConnection.connect();

			EpLog.i("Start getInputStream ", "............");

			// The bytes come from the stream of urlConnection.
			InputStream in = null;
			FileOutputStream fos = null;
			try {
			in = new BufferedInputStream(urlConnection.getInputStream());

			EpLog.i("End getInputStream ", "............");

			byte[] buffer = new byte[4096];

			fos = new FileOutputStream(_out_File);

			int numRead;

			try {
			    while (true) {
					numRead = in.read(buffer);
					EpLog.i(" | Data download .... ", "" + numRead);
					// read returns -1 at the end of the stream, which ends the loop.
					if (numRead <= 0) {
						break;
					}
			        fos.write(buffer, 0, numRead);
			    }
			 } catch (org.apache.http.conn.ConnectTimeoutException e) {
	                 e.printStackTrace();
	                 return false;
			 }

			fos.close();
			in.close();
			return true;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException ex) {
					}
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException ex) {
					}
				}
				urlConnection.disconnect();
			}

		} catch (IOException e) {
			EpLog.e("Error reading file", e);
			return false;
		}

	}

	public static void saveBitmapToJpeg(Bitmap bitmap, String _out_Path,
										String outName) {
		saveBitmapToJpeg(bitmap, _out_Path, outName, 100);

	}

	/**
	 * Quality runs from 0 to 100 for JPEG. Any exception, such as a missing output folder, is
	 * logged and not rethrown.
	 */
	public static void saveBitmapToJpeg(Bitmap bitmap, String _out_Path,
										String outName, int quality) {
		try {

			FileOutputStream _outstream = new FileOutputStream(new File(
					_out_Path, outName));

			bitmap.compress(CompressFormat.JPEG, quality, _outstream);

			_outstream.close();
		} catch (Exception ex) {
			EpLog.e("Error", "" + ex.toString());
		}
	}

	public static void saveBitmapToPng(Bitmap bitmap, String _out_Path,
									   String outName) {
		saveBitmapToPng(bitmap, _out_Path, outName, 100);
	}

	/**
	 * PNG is lossless, so Bitmap.compress ignores quality for this format.
	 */
	public static void saveBitmapToPng(Bitmap bitmap, String _out_Path,
									   String outName, int quality) {
		try {

			FileOutputStream _out_Stream = new FileOutputStream(new File(
					_out_Path, outName));

			bitmap.compress(CompressFormat.PNG, quality, _out_Stream);

			_out_Stream.close();
		} catch (Exception ex) {
			EpLog.e("Error", "" + ex.toString());
		}
	}

	/**
	 * Walks the tree depth-first by placing a folder's children at the front of the queue, and
	 * returns bare file names rather than paths. Files with the same name in different folders
	 * therefore appear more than once. src_folder must be an existing, readable folder, since a
	 * null listFiles result makes Arrays.asList throw.
	 */
	public static List<String> getAllChildren(String src_folder) {

		File _path_File = new File(src_folder);

		List<String> _List_File = new ArrayList<String>();

		LinkedList<File> _list_Folder = new LinkedList<File>(Arrays.asList(_path_File
						.listFiles()));

		while (!_list_Folder.isEmpty()) {

			File child = _list_Folder.pollFirst();

			if (child.isDirectory()) {

				_list_Folder.addAll(0, Arrays.asList(child.listFiles()));

			} else {
				_List_File.add(child.getName());
			}
		}

		return _List_File;

	}

}
