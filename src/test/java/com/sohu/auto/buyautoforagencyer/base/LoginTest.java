package com.sohu.auto.buyautoforagencyer.base;

import android.content.Intent;

import com.sohu.auto.buyautoforagencyer.AppTestCase;
import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class LoginTest extends AppTestCase
{
	@Test
	public void rightNameAndPasswordOpenTheMainScreen() throws Exception
	{
		Intent main = login("dealer01", "123456");
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("10001", ((AutoAgencyerApplication) RuntimeEnvironment.getApplication()).manId);
	}
}
