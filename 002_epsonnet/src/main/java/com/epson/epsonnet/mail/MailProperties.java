/*
 * Loads mail settings from data/Mail.properties, resolved to an absolute path by LMSUtil, into a
 * Properties object when constructed, and rewrites the whole file each time a value is changed.
 * getInstance builds a new instance on every call, so each call rereads the file, and an older
 * instance keeps the copy it loaded. getMailSettings maps five keys into a MailSettings and
 * supplies defaults for encoding and port; setMailSettings copies the fields back and saves. A
 * missing file becomes LMSException e102 and other I/O errors become e103.
 */
package com.epson.epsonnet.mail;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Mail.properties の読み込みと書き込みを行うクラス
 */
public class MailProperties
{
	/**
	 * Relative path, passed through LMSUtil.getAbsolutePath on every read and write.
	 */
	private String configFile = "data/Mail.properties";
	private Properties properties = null;
	private static Logger logger = Logger.getLogger(MailProperties.class);
	/**
	 * Holds only the most recent instance; getInstance replaces it on every call, so nothing is
	 * reused between calls.
	 */
	private static MailProperties mailProps = null;

	/**
	 * 設定ファイルを読み込む
	 * @throws LMSException
	 */
	private MailProperties() throws LMSException
	{
		// The FileNotFoundException handler must come before the IOException one because it is a
		// subclass; this order lets a missing file report e102 instead of e103.
		try
		{
			// リソースを取得する
			FileInputStream fis = new FileInputStream(LMSUtil.getAbsolutePath(configFile));

			try
			{
				// プロパティの初期化を行う
				properties = new Properties();

				// 設定ファイルの読み込みを行う
				properties.load(fis);
			}
			finally
			{
				// Closing in finally releases the file even when load fails; an IOException from
				// close itself is also reported as e103.
				fis.close();
			}
		}
		catch (FileNotFoundException exFNF)
		{
			logger.fatal(configFile + " file not found");
			throw new LMSException("e102", exFNF);
		}
		catch (IOException exIO)
		{
			logger.fatal("Error in opening the '"+configFile+"' file");
			throw new LMSException("e103", exIO);
		}
	}
	/**
	 * 呼び出しごとに設定ファイルを読み直したインスタンスを返す
	 * @return MailProperties
	 * @throws LMSException
	 */
	public static MailProperties getInstance() throws LMSException
	{
		mailProps = null;
		// A fresh construction rereads the file, so values saved by another instance are picked up
		// here.
		mailProps = new MailProperties();
		return mailProps;
	}


	public String getProperty(String key)
	{
		// Returns null when the key is absent from the loaded file.
		return properties.getProperty(key);
	}

	public void setProperty(String key, String value) throws LMSException
	{
		// The in-memory value changes first, so if the write below fails, this instance keeps the
		// new value while the file still holds the old one.
		properties.setProperty(key,value);
		try
		{
			FileOutputStream fos = new FileOutputStream(LMSUtil.getAbsolutePath(configFile));
			try
			{
				// store writes out every loaded property, not only the changed one; comments and
				// key order in the original file are not kept.
				properties.store(fos,"");
			}
			finally
			{
				fos.close();
			}
		}
		catch(IOException exIO)
		{
			logger.fatal(" Cannot open " + configFile);
			throw new LMSException("e103",exIO);
		}
	}






	/**
	 * This method retrieves the mail settings
	 * @return MailSettings object
	 */
	public MailSettings getMailSettings() throws LMSException
	{
		logger.debug("getMailSettings");
		MailSettings mailSettings = new MailSettings();

		mailSettings.setSmtpAddress(properties.getProperty("epsonnet.mail.SMTP"));
		mailSettings.setSenderAddress(properties.getProperty("epsonnet.mail.Sender"));
		mailSettings.setReplyToAddress(properties.getProperty("epsonnet.mail.ReplyTo"));
		String encoding = properties.getProperty("epsonnet.mail.Encoding");
		// An absent or empty encoding falls back to Shift_JIS.
		if(encoding==null || encoding.equals(""))
		{
			encoding="Shift_JIS";
		}
		mailSettings.setEncoding(encoding);
		// The port falls back to 25 when it is absent, empty or not an integer; for example "587"
		// gives 587, while "abc" or " 587" with a space gives 25.
		int portNo=25;
		String strPort = properties.getProperty("epsonnet.mail.Port");
		if(strPort==null || strPort.equals(""))
		{
			portNo = 25;
		}
		else
		{
			try
			{
				portNo= Integer.parseInt(strPort);
			}
			catch(NumberFormatException nfEx)
			{
				portNo = 25;
			}
		}
		mailSettings.setPortNo(portNo);
		return mailSettings;
	}

	public void setMailSettings(MailSettings mailSettings) throws LMSException
	{
		logger.debug("setMailSettings");
		// A null argument is reported as e120 with no cause attached.
		if(mailSettings==null)
		{
			logger.error("Mail Settings object is null");
			throw new LMSException("e120",null);
		}
		try
		{
			// Properties rejects null values with a NullPointerException, which is not caught
			// here, so each string field must be non-null; the port is turned into a string and
			// never null.
			properties.setProperty("epsonnet.mail.Encoding",mailSettings.getEncoding());
			properties.setProperty("epsonnet.mail.SMTP",mailSettings.getSmtpAddress());
			properties.setProperty("epsonnet.mail.Port",mailSettings.getPortNo()+"");
			properties.setProperty("epsonnet.mail.Sender",mailSettings.getSenderAddress());
			properties.setProperty("epsonnet.mail.ReplyTo",mailSettings.getReplyToAddress());
			FileOutputStream fos = new FileOutputStream(LMSUtil.getAbsolutePath(configFile));
			try
			{
				properties.store(fos,"");
			}
			finally
			{
				fos.close();
			}
		}
		catch(IOException ioEx)
		{
			logger.error("Error in opening the "+configFile);
			throw new LMSException("e103",ioEx);
		}
	}
}
