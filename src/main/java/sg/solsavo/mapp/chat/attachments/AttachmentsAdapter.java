/*
 * Shows a conversation's attachments as rows of sender, file name, date, and a type icon or image
 * thumbnail. The list is held by reference and replaced whole by updateAttachments. Each holder
 * wires a tap to ItemClickListener, which opens the file through the activity's AttachmentOpener.
 * A long press goes to the activity's saveToDownloads. Both act only when the context is a
 * ConversationAttachmentsActivity. Image thumbnails load through Glide into a ThumbnailTarget.
 */
package sg.solsavo.mapp.chat.attachments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import sg.solsavo.mapp.R;
import sg.solsavo.mapp.chat.DateFormatter;
import sg.solsavo.mapp.chat.conversation.ConversationFile;

public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.AttachmentViewHolder> {
    Context context;
    List<ConversationFile> attachments;

    public AttachmentsAdapter(Context context, List<ConversationFile> attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    private void loadThumbnail(ImageView imageView, String thumbnailUrl) {
        // Without a URL the generic attachment icon is shown. With one, the same icon stands as
        // placeholder until the center-cropped bitmap arrives.
        if (thumbnailUrl != null) {
            BitmapTypeRequest<String> requestBuilder = Glide.with(context)
                    .load(thumbnailUrl)
                    .asBitmap();

            requestBuilder.centerCrop();
            requestBuilder.placeholder(R.drawable.ic_attach_file);

            requestBuilder.into(new ThumbnailTarget(this, imageView, imageView));
        } else {
            imageView.setImageResource(R.drawable.ic_attach_file);
        }
    }

    private void bindDate(AttachmentViewHolder holder, long messageTime) {
        Date now = new Date();
        Date date = new Date(messageTime);

        // Difference in calendar days: 0 is today, 1 is yesterday
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // Yesterday is now minus one calendar day. A message sent yesterday at 23:00 and read at
        // 01:00 today gives 1 and shows the Yesterday string. Anything older gives 2 and shows the
        // full date.
        int hoursLess = DateFormatter.isSameDay(now, date) ? 0
                : DateFormatter.isSameDay(yesterday.getTime(), date) ? 1 : 2;
        if (hoursLess == 0) {
            holder.dateText
                    .setText(DateFormatter.format(date, DateFormatter.DateStyle.TIME, false));
        } else if (hoursLess == 1) {
            holder.dateText.setText(R.string.date_yesterday);
        } else {
            holder.dateText
                    .setText(DateFormatter.format(date, DateFormatter.DateStyle.FULL_DATE, false));
        }
    }

    @Override
    public void onBindViewHolder(final AttachmentViewHolder holder, int position) {
        final ConversationFile attachment = attachments.get(position);
        if (attachment == null) {
            return;
        }

        bindDate(holder, attachment.getModifiedDate());
        // The sender line reads as display name, a comma, then company name.
        holder.senderText.setText(attachment.getCreator().getDisplayNameValue() + ", " + attachment.getCreator().getCompanyNameValue());
        holder.infoText.setText(attachment.getFileName());

        // Cancels any Glide load still pending for a recycled view, so a late bitmap does not land
        // on a row that now shows a PDF, Word or Excel icon.
        Glide.clear(holder.thumbnail);
        switch (attachment.getAttachmentType()) {
            case 0:
                holder.thumbnail.setImageResource(R.drawable.ic_pdf_file);
                break;
            case 1:
                holder.thumbnail.setImageResource(R.drawable.ic_word);
                break;
            case 2:
                holder.thumbnail.setImageResource(R.drawable.ic_excel);
                break;
            case 3: // Image
                this.loadThumbnail(holder.thumbnail, attachment.getThumbnailUrl());
                break;
        }
    }

    public void updateAttachments(List<ConversationFile> attachments) {
        // The given list is kept as is and every row is rebound.
        this.attachments = attachments;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewTYpe) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attachment, parent, false);
        return new AttachmentViewHolder(itemView);
    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {
        public TextView senderText;
        public TextView infoText;
        public TextView dateText;
        public ImageView thumbnail;

        public AttachmentViewHolder(View view) {
            super(view);
            senderText = view.findViewById(R.id.item_attachment_sender_tv);
            infoText = view.findViewById(R.id.item_attachment_info_tv);
            dateText = view.findViewById(R.id.item_attachment_date_tv);
            thumbnail = view.findViewById(R.id.item_attachment_image_iv);
            view.setOnClickListener(new ItemClickListener(this, AttachmentsAdapter.this));
            // getAdapterPosition is negative while the row is being removed or laid out again, so
            // the press is ignored then. The lambda returns saveToDownloads' result, which decides
            // whether the long press is consumed.
            view.setOnLongClickListener(v -> context instanceof ConversationAttachmentsActivity && getAdapterPosition() >= 0
                    && ((ConversationAttachmentsActivity) context).saveToDownloads(attachments.get(getAdapterPosition())));
        }
    }
}
