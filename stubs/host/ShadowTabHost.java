package host;

import android.app.ActivityGroup;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, not the app's: Robolectric's own TabHost keeps the tab specs in a list and runs
 * no tab's content. This shows the chosen tab as the real TabHost does: its intent goes through
 * the TabActivity's LocalActivityManager, and that window's decor view is shown in tabcontent,
 * the other tabs' views hidden.
 */
@Implements(TabHost.class)
public class ShadowTabHost extends org.robolectric.shadows.ShadowTabHost
{
	@Implementation
	@Override
	protected void addTab(TabHost.TabSpec tabSpec)
	{
		super.addTab(tabSpec);
		if (tabSpec.getTag().equals(getCurrentTabTag()))
		{
			showCurrentTab();
		}
	}

	@Implementation
	@Override
	protected void setCurrentTab(int index)
	{
		super.setCurrentTab(index);
		// TabActivity sets the layout's own TabHost to 0, but Robolectric's TabActivity hands the
		// app another one: an index past the tabs shows nothing, as in the real TabHost
		if (getCurrentTabTag() != null)
		{
			showCurrentTab();
		}
	}

	@Implementation
	@Override
	protected void setCurrentTabByTag(String tag)
	{
		super.setCurrentTabByTag(tag);
		showCurrentTab();
	}

	private void showCurrentTab()
	{
		ActivityGroup activity = (ActivityGroup) realView.getContext();
		// Every tab's content is taken as an intent and started through the hosting activity's own
		// LocalActivityManager; the real TabHost also shows view or factory content and uses the
		// manager given to setup.
		View tab = activity.getLocalActivityManager().startActivity(getCurrentTabTag(), shadowOf(getCurrentTabSpec()).getContentAsIntent()).getDecorView();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.tabcontent);
		for (int i = 0; i < content.getChildCount(); i++)
		{
			content.getChildAt(i).setVisibility(View.GONE);
		}
		if (tab.getParent() == null)
		{
			content.addView(tab, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		tab.setVisibility(View.VISIBLE);
	}
}
