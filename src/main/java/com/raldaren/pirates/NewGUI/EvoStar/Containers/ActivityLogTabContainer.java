/*
 * Shows a two-tab activity log of attack and defense messages, loaded from the inbox. The
 * constructor sizes the group, puts up a loading label and loader, then requests the inbox. On
 * success the work moves to the render thread. Messages sent by the current user go to the attack
 * list and messages sent to them go to the defense list. The loading actors are removed, the table
 * and tabs are built, and after a delay the inbox update is marked seen. On failure the loading
 * label becomes an error text and no tabs are built.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.ESettingsTabs;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.SettingsTabs;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.NewGUI.Loader;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.ClientNotifications.NotificationComponents.InboxNotificationComponent;
import com.raldaren.pirates.perets.D;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Inbox.InboxModel;
import com.raldaren.pirates.perets.Models.Inbox.MessageModel;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.PeretsError;

import java.util.ArrayList;

public class ActivityLogTabContainer extends Group 
{
	Label loading;
	private Table tbl;
	private Group tabsGroup;
	private Group stackGroup;
	private Stack stack;
	
	/**
	 * This is created in setAsLoading, after the constructor's setSize, so the loader gets the
	 * group's size once w and h are applied.
	 */
	Actor loadingBlade;
	
	private ActivityLogTab attackTab;
	private ActivityLogTab defenseTab;
	
	ArrayList<MessageModel> attack;
	ArrayList<MessageModel> defense;
	
	/**
	 * setSize must come first because setAsLoading centers its actors on getWidth/getHeight.
	 * populateTabs comes last so the loading actors already exist when a callback removes them.
	 */
	public ActivityLogTabContainer(float w, float h) 
	{
		setSize(w, h);
		setAsLoading();
		populateTabs();
	}

	/**
	 * Needs stackGroup to be sized already, since the stack copies its size and fills it from the
	 * bottom-left corner; the stack is later handed to SettingsTabs.
	 */
	private void addStack()
	{	
		stack = new Stack();
		stack.setSize(stackGroup.getWidth(), stackGroup.getHeight());
		stack.setPosition(0, 0, Align.bottomLeft);
		stackGroup.addActor(stack);
	}
	
	private void addStackGroup() 
	{
		stackGroup = new Group();
		// The content area takes 85% of the height and tabsGroup the other 15%, so the two rows
		// fill the container; e.g. 800x600 gives 775.2x510 for content and 800x90 for tabs.
		stackGroup.setSize(getWidth() * 0.969f, getHeight() * 0.85f);
		addStack();
		
		// Added before tabsGroup and ended with row(), so the content sits in the top row and the
		// tab bar in the row below it.
		tbl.add(stackGroup).row();
	}
	
	private void addTabsGroup() 
	{
		tabsGroup = new Group();
		tabsGroup.setSize(getWidth(), getHeight() * 0.15f);
		tbl.add(tabsGroup);
	}
	
	/**
	 * Requires setTable to have run, because it reads stack, stackGroup and tabsGroup. Both tabs
	 * are sized to the content area and receive the lists filled by the inbox callback.
	 */
	final void fillTable()
	{
		SettingsTabs tabs = new SettingsTabs(stack);
		attackTab = new ActivityLogTab(stackGroup.getWidth(), stackGroup.getHeight(), attack);
		defenseTab = new ActivityLogTab(stackGroup.getWidth(), stackGroup.getHeight(), defense);
		
		tabs.addTab(LocalizationHolder.getCurrentLocalization().ATTACK_LOGS, attackTab, ESettingsTabs.ATTACK_LOG, null, null);
		// Only the defense tab carries an inbox notification component.
		tabs.addTab(LocalizationHolder.getCurrentLocalization().DEFENSE_LOGS, defenseTab, ESettingsTabs.DEFENSE_LOG, new InboxNotificationComponent(), null);
		
		tabs.pack();
		// Centers the tab bar horizontally and puts its top edge on the top of tabsGroup, directly
		// under the content area.
		tabs.setPosition(tabsGroup.getWidth()/2, tabsGroup.getHeight(),Align.top);  
		tabs.setTabSelectedByIndex(0);
		tabsGroup.addActor(tabs);
	}
	
	private void populateTabs()
	{
		// New lists on each call; they stay empty until onComplete fills them on the render
		// thread.
		attack = new ArrayList<MessageModel>();
		defense = new ArrayList<MessageModel>();
		
		Perets.getInbox(new LoadingActionListener<InboxModel>(new IPeretsActionCompleteListener<InboxModel>()
		{
			@Override
			public void onComplete(final InboxModel model)
			{
				// Actor and list changes are posted to the render thread, where scene2d work is
				// done, instead of running directly on the callback's thread.
				Gdx.app.postRunnable(new Runnable()
				{
					@Override
					public void run()
					{
						for (MessageModel message : model.messages)
						{
							if (message.fromUser.equals(Perets.getUserId()))
							{
								attack.add(message);
							}
							
							// The two checks are independent, so a message both from and to the
							// current user lands in both lists, and a message matching neither is
							// dropped.
							if (message.toUser.equals(Perets.getUserId()))
							{
								defense.add(message);
							}
						}
						removeActor(ActivityLogTabContainer.this.loading);
						removeActor(ActivityLogTabContainer.this.loadingBlade);
						// setTable must run before fillTable, which places the tabs inside the
						// groups setTable creates.
						setTable();
						fillTable();
						
						// Mark the inbox update as seen after a short delay
						ActivityLogTabContainer.this.addAction(Actions.sequence(
						        Actions.delay(1.5f),
						        new Action()
                                {
                                    @Override
                                    public boolean act(float delta)
                                    {
                                        // Returning true ends this action, so the flag is cleared
                                        // and the seen state is synced once. The action advances
                                        // only while this container is being acted on a stage.
                                        D.realData().inboxUpdated = false;
                                        D.syncActionObject.setSeenInboxUpdate();
                                        return true;
                                    }
                                }
						    ));
					}
				});
			}

			@Override
			public void onFail(PeretsError error)
			{
				// The label is reused for the error text and re-centered, because the new text
				// changes its width; attackTab and defenseTab stay null on this path.
				loading.setText(LocalizationHolder.getCurrentLocalization().CANT_GET_INBOX);
				loading.setPosition(getWidth()/2, getHeight()/2, Align.center);
				removeActor(ActivityLogTabContainer.this.loadingBlade);
				TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().CANT_GET_INBOX + ", " + LocalizationHolder.getCurrentLocalization().TRY_LATER);
			}
			
		}, false));
	}

	final void setTable() 
	{
		tbl = new Table();

		addStackGroup();
		addTabsGroup();
		tbl.pack();
		tbl.setPosition(getWidth()/2, getHeight(), Align.top);
		
		addActor(tbl);
	}

	/**
	 * The null checks cover the case where the inbox never loaded, since the tabs exist only after
	 * a successful load.
	 */
	public void clearTabBeforeRemove()
	{
		if (attackTab != null) attackTab.clearTabBeforeRemove();
		if (defenseTab != null) defenseTab.clearTabBeforeRemove();
	}

	public void setData(ArrayList<MessageModel> inboxQuarry) 
	{
		
	}
	
	protected void setAsLoading()
	{
		// Both loading actors are placed against the current size, so setSize must already have
		// been called.
		loading = new Label(LocalizationHolder.getCurrentLocalization().LOADING, new LabelStyle(PiratesGame.instance.assets.font32,Color.WHITE));
		loading.setPosition(getWidth()/2, getHeight()/2, Align.center);
		addActor(loading);
		
		loadingBlade = Loader.getSmallLoader(getWidth(), getHeight());
		addActor(loadingBlade);
	}
}
