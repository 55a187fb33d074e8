/*
 * Lays out five stars in a row 10 px apart and turns a tap into a rating: releasing a touch on
 * star n fills stars 1 to n and empties the rest. getFullStarsCount reads the result back by
 * counting the full stars.
 */
package com.raldaren.pirates.NewGUI.EvoStar.Containers;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class RankUsStarsContainer extends HorizontalGroup {

	public RankUsStarsContainer() {

		RankUsStar s1 = new RankUsStar();
		final RankUsStar s2 = new RankUsStar();
		final RankUsStar s3 = new RankUsStar();
		final RankUsStar s4 = new RankUsStar();
		final RankUsStar s5 = new RankUsStar();

		float padStars = 10;

		this.addActorAt(0, s1);
		this.space(padStars);
		this.addActorAt(1, s2);
		this.space(padStars);
		this.addActorAt(2, s3);
		this.space(padStars);
		this.addActorAt(3, s4);
		this.space(padStars);
		this.addActorAt(4, s5);

		for (int i = 0; i < this.getChildren().size; i++) {
			final int index = i;

			// touching a star fills it and all stars before it, empties the rest
			this.getChildren().get(i).addListener(new ActorGestureListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

					// The filled stars always form a prefix, so tapping the third star (index 2)
					// leaves 3 full and getFullStarsCount returns 3.
					for (int j = 0; j < RankUsStarsContainer.this.getChildren().size; j++) {
						if (j <= index) {
							((RankUsStar) RankUsStarsContainer.this.getChildren().get(j)).setAsFull();
						} else {
							((RankUsStar) RankUsStarsContainer.this.getChildren().get(j)).setAsEmpty();
						}
					}
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}

		// Sizes the row to the five stars plus spacing so that a parent can place it.
		this.pack();
	}

	public int getFullStarsCount() {
		int ans = 0;

		for (int i = 0; i < this.getChildren().size; i++) {
			if (((RankUsStar) this.getChildren().get(i)).isFull()) {
				ans++;
			}
		}
		return ans;
	}
}
