/*
 * Groups two small value types: an int wrapper and a printer record that can travel through an
 * Android Parcel. MyPrinter holds a name, IP, id, serial number and e-mail address, all as
 * strings. writeToParcel writes these five strings in a fixed order, and the private Parcel
 * constructor reads them back in that same order, so the two methods must always change together.
 */
package com.epson.sd.common.escpr2;

import android.os.Parcel;
import android.os.Parcelable;

public interface CommonDataKinds {
	class PrinterInfo {
		int mValue;
		public PrinterInfo(int _val) {
			mValue = _val;
		}
		public int getValue() {
			return mValue;
		}
	}

	class MyPrinter implements Parcelable{
		/**
		 * Every field starts as an empty string; the four-argument constructor leaves the e-mail
		 * address at this initial value.
		 */
		private String mPrinterName = "";
		private String mPrinterIp = "";
		private String mPrinterId = "";
		private String mPrinterSerialNo = "";
		private String mPrinterEmailAddress = "";
		public MyPrinter(String printerName, String printerIp, String printerId, String printerSerialNo){
			mPrinterName = printerName;
			mPrinterIp = printerIp;
			mPrinterId = printerId;
			mPrinterSerialNo = printerSerialNo;
		}
		public MyPrinter(String printerName, String printerIp, String printerId, String printerSerialNo, String printerEmailAddress){
			mPrinterName = printerName;
			mPrinterIp = printerIp;
			mPrinterId = printerId;
			mPrinterSerialNo = printerSerialNo;
			mPrinterEmailAddress = printerEmailAddress;
		}
		/**
		 * Reads the fields in exactly the order writeToParcel writes them; reordering either side
		 * would shift every value into the wrong field.
		 */
		private MyPrinter(Parcel in){
			mPrinterName = in.readString();
			mPrinterIp = in.readString();
			mPrinterId = in.readString();
			mPrinterSerialNo = in.readString();
			mPrinterEmailAddress = in.readString();
		}
		public String getName(){
			return mPrinterName;
		}
		public String getIp(){
			return mPrinterIp;
		}
		public String getId(){
			return mPrinterId;
		}
		public String getSerialNo() {
			return mPrinterSerialNo;
		}

		public String getEmailAddress() {
			return mPrinterEmailAddress;
		}

		@Override
		public int describeContents() {
			return  0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(mPrinterName);
			dest.writeString(mPrinterIp);
			dest.writeString(mPrinterId);
			dest.writeString(mPrinterSerialNo);
			dest.writeString(mPrinterEmailAddress);
		}
		/**
		 * Required by the Parcelable contract: Android finds this static field by name when it
		 * rebuilds instances from a Parcel.
		 */
		public static final Parcelable.Creator<MyPrinter> CREATOR
				= new Parcelable.Creator<MyPrinter>() {
			public MyPrinter createFromParcel(Parcel in) {
				return new MyPrinter(in);
			}

			public MyPrinter[] newArray(int size) {
				return new MyPrinter[size];
			}
		};
	}
}
