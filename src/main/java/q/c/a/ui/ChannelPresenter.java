/*
 * Presents Channel items as ImageCardView cards. onCreateViewHolder styles a white, focusable card
 * with a fixed image size and a light grey title. onBindViewHolder sets the channel name and asks
 * Glide to load the logo, with ic_radio as the placeholder. Unbinding clears nothing, so a
 * recycled card keeps its old title and image until the next bind replaces them.
 */
package q.c.a.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.ImageCardView;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.peltanor.radio.R;
import org.peltanor.radio.model.Channel;
import timber.log.Timber;

public class ChannelPresenter extends Presenter {
    /**
     * Overwritten by every onCreateViewHolder call; the bound cards load their logos with it.
     */
    public Context appContext;

    /**
     * The view passed in must be an ImageCardView, or the cast throws ClassCastException.
     */
    public static class ChannelViewHolder extends Presenter.ViewHolder {
        public ImageCardView cardView;

        public ChannelViewHolder(View view) {
            super(view);
            cardView = (ImageCardView) view;

            Resources res = view.getContext().getResources();
            res.getDrawable(R.drawable.ic_radio);
        }

    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        appContext = parent.getContext();

        ImageCardView cardView = new ImageCardView(appContext);
        // The 200 by 200 size is in pixels, because LayoutParams take pixel values. Each bind
        // applies it again.
        ViewGroup.LayoutParams lp = cardView.t.getLayoutParams();
        lp.width = 200;
        lp.height = 200;
        cardView.t.setLayoutParams(lp);
        cardView.setMainImageScaleType(ImageView.ScaleType.FIT_CENTER);
        cardView.setBackgroundColor(Color.WHITE);
        cardView.setPadding(3,3,3,3);
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        TextView cardViewTitle = cardView.findViewById(R.id.content_text);
        cardViewTitle.setTextColor(Color.LTGRAY);
        return new ChannelViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // Items must be Channel and holders must come from onCreateViewHolder. Anything else fails
        // these casts with ClassCastException before the try block.
        Channel channel = (Channel) item;
        ChannelViewHolder cvh = (ChannelViewHolder) viewHolder;

        cvh.cardView.setTitleText(channel.channelName);

        // update the card with a logo
        ImageCardView card = cvh.cardView;
        // we need to change the size of the image, but not the fitxcenter scaling
        ViewGroup.LayoutParams lp = card.t.getLayoutParams();
        lp.width = 200;
        lp.height = 200;
        card.t.setLayoutParams(lp);
        String cardImageUrl = channel.logoUrl;
        // Any exception while building or starting the image request goes to Timber.w, so binding
        // never throws.
        try {
            // The load uses appContext, which comes from the parent of the most recent
            // onCreateViewHolder call, not necessarily the parent of this card.
            DrawableTypeRequest<String> request = Glide
                    .with(appContext)
                    .load(cardImageUrl);
            request.fitCenter();
            request.dontAnimate();
            request.placeholder(R.drawable.ic_radio);
            // With SOURCE, Glide stores the downloaded original on disk, so a logo fetched once
            // can be decoded again without another download.
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.into(cvh.cardView.getMainImageView());

        } catch (Exception e) {
            Timber.w(e);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {

    }
}
