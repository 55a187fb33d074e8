/*
 * Chat panel for either the global chat or the fleet (clan) chat. It stacks a message input row, a
 * scrolling list of message rows, an optional fleet header row and, when the socket flag is off or
 * the socket has failed, an "unavailable" label. Sending goes from the send button through
 * onSendClick to ChatManager.sendMessage, and the same text is echoed locally through addMessage.
 * Incoming messages and connection changes arrive as EventBus events. Connection changes clear the
 * table and rebuild it through setContentWithChat. The striped row textures and the header
 * background are owned here and are released only by clearTabBeforeRemove.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.squareup.otto.Subscribe;
import com.raldaren.pirates.Enums.ButtonColor;
import com.raldaren.pirates.Enums.ButtonShape;
import com.raldaren.pirates.Enums.Sounds;
import com.raldaren.pirates.NewGUI.EvoStar.Containers.ClansAccesories.ChatMessageContainer;
import com.raldaren.pirates.NewGUI.EvoStar.SettingsPopup.AbstractSettingsContainer;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ActionsFactory.EvoActions;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.AfterMethod;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.ClickableFactory;
import com.raldaren.pirates.NewGUI.EvoStar.Utils.TempTextMessageHelper;
import com.raldaren.pirates.PiratesGame;
import com.raldaren.pirates.assets.GameAssets;
import com.raldaren.pirates.assets2.Action2;
import com.raldaren.pirates.assets2.ChatManager;
import com.raldaren.pirates.chat.bus.EventBus;
import com.raldaren.pirates.holders.ChatConnectionChangedEvent;
import com.raldaren.pirates.holders.NotificationEntry;
import com.raldaren.pirates.assets2.graphics.PixmapFactory;
import com.raldaren.pirates.assets2.localization.LocalizationHolder;
import com.raldaren.pirates.perets.Models.ClanMessageModel;
import com.raldaren.pirates.perets.Models.FleetData.FleetModel;
import com.raldaren.pirates.perets.Models.StateManager;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;

public class FleetChatContainer extends AbstractSettingsContainer {

    /**
     * Limit shared by the per-frame length check and the send check, so typed text is clipped at
     * the same bound that send rejects.
     */
    private static final int MAX_MESSAGE_CHAR_COUNT  = 140;

    // -----------------------------------------------------------------------
    // Members
    ChatManager           socket;
    /**
     * Built only when the socket flag is on and the socket has not failed; addMessage expects it
     * to exist.
     */
    ScrollContainer       chat;
    CustomTextInput       messageText;
    private Table         content;
    public FleetRow       clanTopRow;
    private Group         gClanTopRow;
    /**
     * Created lazily on the first addMessage and reused by every later row, so they must be
     * disposed once, not per row.
     */
    private Texture       evenTexture;
    private Texture       oddTexture;
    private Texture       myClanRowBackground;
    /**
     * Counts rows added so far; its parity picks the stripe texture and it sets the auto-scroll
     * threshold. A rebuild does not reset it.
     */
    private long          messageCount = 0;
    private boolean       isGlobalChat;
    private ActorCenterTextContainer sendButton;

    /**
     * Registers on the bus before building content, so events posted during history loading
     * already reach this instance. Clan chat also zeroes the unread counter.
     */
    public FleetChatContainer(float width, float height, boolean globalChat) {
        super(width, height);

        isGlobalChat = globalChat;

        EventBus.register(FleetChatContainer.this);

        socket = ChatManager.getInstance();

        // Load chat history for clan chat

        if (!isGlobalChat) {
            socket.loadChatHistory();
            StateManager.newChatMessages = 0;
        }

        setContentWithChat(isGlobalChat);
    }

    /**
     * Sizes the panel to 97% of the message stage width and 85% of its height.
     */
    public FleetChatContainer(boolean globalChat) {
        this(PiratesGame.instance.messageStage.getWidth() * 0.970F, PiratesGame.instance.messageStage.getHeight() * 0.85F, globalChat);
    }

    /**
     * Leaves 100 px of width margin and 60 px of height for the input row, plus the clan header
     * height when that row is shown.
     */
    private ScrollContainer getChatContainer(float heightReductionBecauseOfClanRow) {
        chat = new ScrollContainer(getWidth() - 100, getHeight() - (60 + heightReductionBecauseOfClanRow), false);
        chat.setShouldShowArrows(false);

        return chat;
    }

    private Actor getMessageTextFrame() {        

        messageText = new CustomTextInput(true);

        // Check the message length on every frame

        messageText.addAction(Actions.forever(new Action() {
            // Returns false so the forever action never completes, and the length check runs on
            // every frame the input is on stage.
            @Override
            public boolean act(float delta) {
                nameCheckAction().run();                
                return false;
            }
        }));

        return messageText;
    }

    /**
     * Picks CYAN when isEven is set, otherwise GOLD when dark, otherwise BLUE; isEven wins over
     * dark.
     */
    private Pixmap getPixmap(boolean isEven, int width, int height, boolean dark) {

        Color color = Color.BLUE;

        if (isEven) {
            color = Color.CYAN;
        }
        else if (dark) {
            color = Color.GOLD;
        }
        
        return PixmapFactory.createPixmap(width, height, color, false);
    }

    private Actor getSendButton() {
        SpartaniaButton bg = new SpartaniaButton(ButtonShape.ROW_RECTANGLE, ButtonColor.BLUE);
        
        sendButton = new ActorCenterTextContainer(bg, new Label("TODO SEND", new LabelStyle(GameAssets.instance.font32, Color.WHITE)));

        ClickableFactory.setClick(sendButton, EvoActions.basicGUI, Sounds.click, onSendClick());

        return sendButton;
    }
    
    /**
     * Each call returns a fresh Action2, so the per-frame action builds one per frame.
     */
    final Action2 nameCheckAction(){
    	return new Action2(){

			@Override
			public void run() {
				super.run();
				
				// Each whitespace character becomes exactly one underscore, so curText always has
				// the same length as the raw text and is used only for its length.
				String curText = messageText.getText().replaceAll("\\s", "_");

	            if (curText.length() > MAX_MESSAGE_CHAR_COUNT) {
	            	// Removes one character per frame. For example, 143 characters shrink to 140
	            	// over three frames, with the cursor kept at the new end.
	            	messageText.setText(messageText.getText().substring(0, curText.length() - 1));
	            	messageText.setCursorPosition(curText.length() - 1);
	            	
	            	// The warning is shown only when none is already displayed, so it does not
	            	// stack on each trimming frame.
	            	if(!TempTextMessageHelper.isMessageShown()){
	            		TempTextMessageHelper.showMessage(LocalizationHolder.format("NO STRING TODO ME MESSAGE_LONG"
	        	            		, messageText.getText().length(), MAX_MESSAGE_CHAR_COUNT));
	            	}	            	
	            }
			}
    	};
    }

    private AfterMethod onSendClick() {
        return new AfterMethod() {
            @Override
            public void after() {

                // Remove whitespaces from both ends of the message
                messageText.setText(messageText.getText().trim());

                // Trimming runs first, so a message of only spaces counts as empty and is refused.
                if (messageText.getText().isEmpty()) {
                    TempTextMessageHelper.showMessage("NO STRING TODO ME CANT_SEND");
                }
                else if (messageText.getText().length()> MAX_MESSAGE_CHAR_COUNT) {
                    TempTextMessageHelper.showMessage(LocalizationHolder.format("NO STRING TODO ME MESSAGE_LONG", messageText.getText().length(), MAX_MESSAGE_CHAR_COUNT));
                }
                else {

                    // The server is sent the trimmed text. The local row is built from it with the
                    // player's own name and the current time, and is marked removable.
                    socket.sendMessage(messageText.getText());
                    NotificationEntry message = new NotificationEntry(messageText.getText(), Perets.gameData().name, Perets.now());

                    // Add to the chat
                    addMessage(message, false, true);

                    // The input is cleared only after a successful send; refused messages stay in
                    // the box for editing.
                    messageText.setText("");
                }
            }
        };
    }

    /**
     * Rows are added top to bottom: input frame, chat list, clan header, then either nothing or
     * the unavailable label with a filler cell.
     */
    private void setContent(boolean globalChat) {

        // Init content
        content = new Table();

        // Height taken by the clan top row
        float heightReductionBecauseOfClanRow = 0;

        // If in clan chat - add clan top row
        if (!globalChat  && Perets.gameData().userHasClan()) {

            // The header appears only in clan chat for a player who has a clan, and its height is
            // subtracted from the chat list.
            clanTopRow = new FleetRow(Perets.FleetData(), getWidth(), true);

            gClanTopRow = new Group();
            gClanTopRow.setSize(getWidth(), clanTopRow.getHeight());

            Pixmap pixmap = getPixmap(false, (int) getWidth(), (int) clanTopRow.getHeight(), false);
            // On a rebuild, the previous header background is released before it is replaced.
            if (myClanRowBackground != null) myClanRowBackground.dispose();
            myClanRowBackground = new Texture(pixmap);
            pixmap.dispose();

            gClanTopRow.addActor(new Image(myClanRowBackground));

            clanTopRow.setPosition(gClanTopRow.getWidth() / 2, gClanTopRow.getHeight() / 2, Align.center);
            gClanTopRow.addActor(clanTopRow);

            heightReductionBecauseOfClanRow = clanTopRow.getHeight();
        }

        // Message frame and send button
        final Table messageFrame = new Table();

        // If socket IO enabled flag on
        if (GameConfig.getInstance().IS_SOCKET_IO_ENABLED_V1 && !StateManager.isSocketFailed) {
            messageFrame.add(new Label("TODO ME MESSAGE_LONG", new LabelStyle(GameAssets.instance.font32, Color.WHITE))).padRight(5);

            // Add message input text
            messageFrame.add(getMessageTextFrame()).width(500).padRight(5);

            // Add send button
            messageFrame.add(getSendButton());
        }

        messageFrame.pack();
        content.add(messageFrame).center().row();

        // The same socket condition as the input frame, so the list and the input always appear
        // together.
        if (GameConfig.getInstance().IS_SOCKET_IO_ENABLED_V1 && !StateManager.isSocketFailed) {            
            chat = getChatContainer(heightReductionBecauseOfClanRow);
            content.add(chat).colspan(2).row();
        }
        
        if (gClanTopRow != null) {
            content.add(gClanTopRow).colspan(2).row();   
        }
        
        if (!GameConfig.getInstance().IS_SOCKET_IO_ENABLED_V1 || StateManager.isSocketFailed) {
            Label chatUnavailable = new Label("TODO ME CHAT_UNAVAILABLE", new LabelStyle(GameAssets.instance.font32, Color.RED));
            chatUnavailable.setAlignment(Align.center);
            
            content.add(chatUnavailable).center().width(getWidth());
            // The filler cell takes the height left after the rows so far plus a 95 px margin.
            content.add().height(getHeight() - (content.getPrefHeight() + 95)).row();
        }
        content.pack();
    }

    public void addMessage(NotificationEntry entry, boolean dark, boolean removeAble) {
        // Adding any row resets the unread counter. Auto-scroll follows only if the view was
        // already near the bottom: with 3 rows, the threshold is 1 - 1/4 = 0.75, and with 0 rows
        // it is 0, so the first row always scrolls.
        StateManager.newChatMessages = 0;

        // Indicate should the scroll be at the bottom before we add the new message
        boolean shouldScrollToBottom = chat.getScrollPane().getScrollPercentY() < 1 - 1 / (float) (messageCount + 1) ? false : true;

        ClanMessageModel model = new ClanMessageModel();
        model.timestamp = entry.timestamp;
        model.name = entry.subtitle;
        model.msg = entry.title;

        // Calculate message height
        Label messageHeightCalc = new Label("W", new LabelStyle(GameAssets.instance.font28, Color.WHITE));

        // Set item textures (if needed)
        if (evenTexture == null) {
            // Both stripe textures are one text line tall, measured with a single "W" in font28
            // and as wide as the chat list.
            Pixmap pixmap = getPixmap(false, (int) chat.getWidth(), (int) messageHeightCalc.getPrefHeight(), false);
            evenTexture = new Texture(pixmap);
            pixmap.dispose();
        }

        if (oddTexture == null) {
            Pixmap pixmap = getPixmap(true, (int) chat.getWidth(), (int) messageHeightCalc.getPrefHeight(), false);
            oddTexture = new Texture(pixmap);
            pixmap.dispose();
        }

        Image texture;
        // Rows at even positions use the texture from getPixmap(false, …), which is BLUE, and rows
        // at odd positions use the one from getPixmap(true, …), which is CYAN.
        if (messageCount % 2 == 0) {
            texture = new Image(evenTexture);            
        }
        else {
            texture = new Image(oddTexture);
        }

        ChatMessageContainer chatMessage;
        // Without an entry color, the container's own default color is used.
        if(entry.color == null){
        	chatMessage = new ChatMessageContainer(model, texture, chat.getWidth(), removeAble);        	
        }
        else{
        	chatMessage = new ChatMessageContainer(model, texture, chat.getWidth(), removeAble, entry.color);
        }     

        // Add item to the queue
        chat.addItem(chatMessage);

        // Increment message count
        messageCount++;

        // Scroll to bottom
        if (shouldScrollToBottom) {
            chat.scrollToBottom();
        }

    }

    /**
     * Releases the GPU textures this panel created. The fields are not set to null, so the panel
     * must not add rows after this call.
     */
    public void clearTabBeforeRemove() {
        
        if (evenTexture != null) evenTexture.dispose();
        if (oddTexture != null) oddTexture.dispose();
        if (myClanRowBackground != null) myClanRowBackground.dispose();
    }

    /* EVENT SUBSCRIPTIONS */

    @Subscribe
    public void onDisconnectSocket(ChatConnectionChangedEvent msg) {
        // Only the input that exists before the rebuild is toggled, and the rebuild below then
        // creates a new one.
        if (messageText != null) messageText.setDisabled(!msg.enabled);

        if (content != null) {
            content.clear();
        }

        setContentWithChat(isGlobalChat);
    }

    /**
     * When a message is received
     * 
     * @param msg
     */
    @Subscribe
    public void onNewMessageRecieved(NotificationEntry msg) {
        // The entry's highlighted flag is passed as dark and its dismissible flag as removeAble.
        addMessage(msg, msg.highlighted, msg.dismissible);
    }

    /**
     * Set content and add it to the container
     */
    public void setContentWithChat(boolean globalChat) {

        // Rebuilds the content table, centers it in this container and attaches it.
        setContent(globalChat);

        content.setPosition(this.getWidth() / 2, this.getHeight() / 2, Align.center);
        this.addActor(content);

        // Scroll to bottom
        if (chat != null) {
            // Waits one second, then scrolls once; returning true ends the action after its first
            // run.
            this.addAction(Actions.sequence(Actions.delay(1f), new Action() {
                @Override
                public boolean act(float delta) {
                    chat.scrollToBottom();
                    return true;
                }
            }));
        }
    }

    public void updateClanRow(FleetModel model) {
        // clanTopRow exists only in clan chat for a player with a clan, so this expects that case.
        clanTopRow.reloadClanRow(model);
    }
}
