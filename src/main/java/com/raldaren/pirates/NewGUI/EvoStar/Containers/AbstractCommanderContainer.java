/*
 * Builds a popup summarising one battle from a MessageModel: a title naming the attacked user and
 * the outcome, a name and level row, a random flavour sentence and a button row. The constructor
 * stacks these in a Table in that order, packs it and places it against the group's fixed 100x100
 * size. Closing clears the game's tutorial stage, which removes the panel along with anything else
 * on that stage. The reward and replay flows call Perets asynchronously; the reward result and a
 * found replay are handled on the render thread through Gdx.app.postRunnable.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.Animations.NewCollectionAnimation;
import com.raldaren.pirates.NewGUI.Animations.NewCollectionAnimation.AnimationNumber;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.NewHud.UserNameLevelContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ActionRunnable;
import com.raldaren.pirates.battle.BattleScreen2;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.combat.balance.CombatMath;
import com.raldaren.pirates.combat.balance.NumberFormatter;
import com.raldaren.pirates.perets.IPeretsActionCompleteListener;
import com.raldaren.pirates.perets.LoadingActionListener;
import com.raldaren.pirates.perets.Models.Inbox.MessageModel;
import com.raldaren.pirates.perets.Models.Inbox.ReplayModel;
import com.raldaren.pirates.perets.PlayerData;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.perets.Results.BooleanResult;
import com.raldaren.pirates.perets.Results.PeretsError;
import com.raldaren.pirates.screentransition.ScreenHelper;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;

import java.util.Random;

public class AbstractCommanderContainer extends WidgetGroup
{
    private       SpartaniaButton doAction;
    private       SpartaniaButton notNow;
    private       SpartaniaButton replay;
    private       Random          rand           = new Random();
    /**
     * Read once when the panel is built, so a later language change does not affect this text.
     */
    final String NO_REPLAY_MASSAGE = LocalizationHolder.getCurrentLocalization().REPLAY_NOT_FOUND;
    /**
     * Every builder reads this record: playedUserWon picks texts and colours, and consume records
     * whether the reward was already granted.
     */
    MessageModel lastBattleInfo;
    protected Table tbl;

    public AbstractCommanderContainer(MessageModel lastBattleInfo)
	{

		this.lastBattleInfo = lastBattleInfo;
		// The size must be set before the table is placed, because the position uses it: the table
		// is centred at (50, 20), which is half the width and a fifth of the height.
		setSize(100,100);
		
		tbl = new Table();
		// Each getter builds a new actor, and the call order fixes the row order.
		tbl.add(getTitle()).align(Align.center).row();
		tbl.add(getUserNameLevel()).align(Align.center).padBottom(15).row();
		tbl.add(getMessage()).align(Align.center).padBottom(15).row();
		tbl.add(getButtons());
		tbl.pack();
		tbl.setPosition(getWidth() / 2, getHeight() / 5, Align.center);
		addActor(tbl);

	}

	
	final void closeCommander() {
		// close commander
		PiratesGame.instance.tutorialStage.clear();
	}
    
    private HorizontalGroup getButtons()
	{
		// When playedUserWon is true the action label is REVENGE; otherwise it is REWARD followed
		// by an exclamation mark.
		doAction = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.BLUE, lastBattleInfo.playedUserWon ? LocalizationHolder.getCurrentLocalization().REVENGE : LocalizationHolder.getCurrentLocalization().REWARD + "!");
		replay = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, ButtonColor.YELLOW,LocalizationHolder.getCurrentLocalization().REPLAY);
		// The dismiss button is red with ARGH when the played user won, and blue with HOORAY
		// otherwise.
		notNow = new SpartaniaButton(ButtonShape.RECTANGLE_LONG_SMALL, lastBattleInfo.playedUserWon ? ButtonColor.RED : ButtonColor.BLUE, lastBattleInfo.playedUserWon ? LocalizationHolder.getCurrentLocalization().ARGH : LocalizationHolder.getCurrentLocalization().HOORAY);

		// The click plays the click sound and the basicGUI action, and only then runs after(), so
		// the panel closes once the press feedback has started.
		ClickableFactory.setClick(notNow, EvoActions.basicGUI, Sounds.click, new AfterMethod()
		{
			@Override
			public void after()
			{
				closeCommander();
			}
		});
		HorizontalGroup hGroup = new HorizontalGroup();
		hGroup.addActor(notNow);
		
		return hGroup;

	}

	private Label getMessage()
	{
		// Picks one sentence uniformly from the won or lost list; nextInt(size) yields an index
		// from 0 to size-1, so an empty list makes nextInt throw IllegalArgumentException.
		Label lbl = new Label(lastBattleInfo.playedUserWon ? GameConfig.getConfig().BATTLE_WON_SENTENCES.get(rand.nextInt(GameConfig.getConfig().BATTLE_WON_SENTENCES.size())) : GameConfig.getConfig().BATTLE_LOST_SENTENCES.get(rand.nextInt(GameConfig.getConfig().BATTLE_LOST_SENTENCES.size())), new LabelStyle(
				GameAssets.instance.font38, Color.ORANGE));
		return lbl;
	}

	private Label getTitle()
	{
		// ATTACKED is formatted with toUserName and followed by WON or LOST; the colour is red
		// when the played user won and green when they lost.
		Label lbl = new Label(LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().ATTACKED, lastBattleInfo.toUserName) + (lastBattleInfo.playedUserWon ? LocalizationHolder.getCurrentLocalization().WON : LocalizationHolder.getCurrentLocalization().LOST), new LabelStyle(GameAssets.instance.font32, lastBattleInfo.playedUserWon ? Color.RED : Color.GREEN));
		return lbl;
	}

	private UserNameLevelContainer getUserNameLevel()
	{
		// toUserLevel is converted with toString, so it must be non-null here.
		UserNameLevelContainer lbl = new UserNameLevelContainer(lastBattleInfo.toUserName,lastBattleInfo.toUserLevel.toString(),true, lastBattleInfo._id );
		return lbl;
	}

    private void goClaimReward(){        
        // The animation is created before the request and targets the gems bar of the current
        // screen's UI controller; the cast requires the current screen to be a BattleScreen2.
        final NewCollectionAnimation animation =  new NewCollectionAnimation(((BattleScreen2)PiratesGame.instance.getScreen()).getUiController(), ((BattleScreen2)PiratesGame.instance.getScreen()).getUiController().getGemsBar2(), AnimationNumber.ROLL_SCALE_GEMS);
        // The message id identifies which battle's reward the server should consume; the
        // completion listener is wrapped in a LoadingActionListener.
        Perets.consumePvcMessage(this.lastBattleInfo._id, new LoadingActionListener<BooleanResult>(new IPeretsActionCompleteListener<BooleanResult>()
        {
            @Override public void onComplete(BooleanResult result)
            {
                Gdx.app.postRunnable(new ActionRunnable(new Action2()
                {
                    @Override
                    public void run()
                    {
                        super.run();
                        
                        // An already consumed message shows NO_BOOTY instead of granting gems, so
                        // the reward is paid at most once per model instance.
                        if (lastBattleInfo.consume)
                        {
                        	closeCommander();
                        	TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NO_BOOTY, Color.RED);
                        }
                        else
                        {
                        	closeCommander();
                            // Grant the gems reward computed for this battle
                            lastBattleInfo.consume = true;
                            double gems = CombatMath.deadBuildingsReward(lastBattleInfo);
                            // The cast truncates the reward: 12.9 adds 12 gems, while the
                            // animation and the message still receive the unrounded 12.9.
                            PlayerData.addGems((long)gems);
                            animation.startCollect(gems);
                            TempTextMessageHelper.showMessage((LocalizationHolder.formatText(LocalizationHolder.getCurrentLocalization().GOT_BOTTLES, NumberFormatter.format(gems), LocalizationHolder.getCurrentLocalization().AMBROSIA_NAME)),Color.GREEN);
                            // Lets subscribers refresh the activity log so it reflects the
                            // consumed message.
                            EventBus.post(new UpdateActivityLogEvent());
                        }
                    }
                }));
                
            }

            // A failed request closes the panel and reports NO_BOOTY on the render thread without
            // changing any player data.
            @Override public void onFail(PeretsError error)
            {
                Gdx.app.postRunnable(new ActionRunnable(new Action2()
                {
                    @Override public void run()
                    {
                        super.run();
                        closeCommander();
                        TempTextMessageHelper.showMessage(LocalizationHolder.getCurrentLocalization().NO_BOOTY, Color.RED);
                    }
                }));
            }
        }));
        
    }

	private void goReplay()
	{
		// Without a replay id no request is made, and the panel closes with the not-found message
		// straight away.
		if (lastBattleInfo.replayId != null)
		{
			// The replay id goes in as the second argument after the listener.
			Perets.getReplay(new LoadingActionListener<ReplayModel>(new IPeretsActionCompleteListener<ReplayModel>()
					{

						@Override
						public void onComplete(final ReplayModel model)
						{
							// A replay counts as playable only when both actionsArray and defense
							// are present.
							if ((model.actionsArray != null) && (model.defense != null))
							{
								// The panel close and the screen switch are posted so that they
								// run on the render thread.
								Gdx.app.postRunnable(new Runnable()
								{
									@Override
									public void run()
									{
										closeCommander();
										// Show the replay screen
				                        ScreenHelper.showReplayScreen(model);
									}
								});
							}
							else
							{
								closeCommander();
								TempTextMessageHelper.showMessage(NO_REPLAY_MASSAGE,Color.RED);
							}
						}

						@Override
						public void onFail(PeretsError error)
						{
							closeCommander();
							TempTextMessageHelper.showMessage(NO_REPLAY_MASSAGE,Color.RED);

						}
					}), lastBattleInfo.replayId);
		}
		else
		{
			closeCommander();
			TempTextMessageHelper.showMessage(NO_REPLAY_MASSAGE,Color.RED);
		}
	}


}
