package com.pelvador.logmanager;

/**
 * @className: R
 * <p>
 * @packageName: com.pelvador.logmanager
 */
public final class R
{
	private R()
	{
	}

	/**
	 * @className: string
	 * <p>
	 * @packageName: com.pelvador.logmanager.R
	 */
	public static final class string
	{
		public final static int app_name = 2131820621;
		
		private string()
		{
		}
	}

	/**
	 * @className: xml
	 * <p>
	 * @packageName: com.pelvador.logmanager.R
	 */
	public static final class xml
	{
		public final static int network_security_config = 2132017153;
		
		private xml()
		{
		}
	}
}
