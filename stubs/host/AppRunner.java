package host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import server.StubServer;

/**
 * The host's part, not the app's: Robolectric as the device, with the stand-in backend started
 * once before any application is created, and the JVM's HTTP proxy setting pointing the app's
 * hosts at it. The server's classes stay outside the sandbox, so tests and the start reach the
 * same running server.
 */
public class AppRunner extends RobolectricTestRunner
{
	public static final StubServer SERVER = StubServer.start();

	static
	{
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(SERVER.port()));
	}

	public AppRunner(Class<?> testClass) throws InitializationError
	{
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
	{
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("server.").doNotAcquireClass(AppRunner.class.getName()).build();
	}
}
