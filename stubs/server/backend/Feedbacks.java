package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Riders' feedback and the service desk's replies to it.
 */
public class Feedbacks {

    public static class Feedback {
        public final String riderId;
        public final String content;
        public final List<String> imgUrls;
        public final String createDate;
        public String replyContent;
        public String replyDate;

        Feedback(String riderId, String content, List<String> imgUrls, String createDate) {
            this.riderId = riderId;
            this.content = content;
            this.imgUrls = imgUrls;
            this.createDate = createDate;
        }
    }

    final List<Feedback> feedbacks = new ArrayList<>();

    Feedbacks(Backend backend) {
        backend.on("PassengerFeedbackSave", request -> {
            JSONObject datas = request.datas();
            JSONArray imgUrls = datas.getJSONArray("imgUrls");
            add(backend.rider(request).id, datas.getString("content"),
                    imgUrls == null ? new ArrayList<>() : imgUrls.toJavaList(String.class));
            return null;
        });
        backend.on("PassengerFeedbackRecord", request -> {
            JSONArray list = new JSONArray();
            for (Feedback feedback : of(backend.rider(request).id)) {
                JSONObject record = new JSONObject();
                record.put("content", feedback.content);
                record.put("createDate", feedback.createDate);
                record.put("picList", feedback.imgUrls);
                record.put("replyContent", feedback.replyContent);
                list.add(0, record);
            }
            JSONObject results = new JSONObject();
            results.put("feedbackRecordList", list);
            return results;
        });
        backend.on("PassengerFeedbackReplyCount", request -> {
            String riderId = backend.rider(request).id;
            String lastReplyDate = request.datas().getString("lastReplyDate");
            int count = 0;
            for (Feedback feedback : feedbacks) {
                if (feedback.riderId.equals(riderId) && feedback.replyDate != null
                        && (lastReplyDate == null || feedback.replyDate.compareTo(lastReplyDate) > 0)) {
                    count++;
                }
            }
            JSONObject results = new JSONObject();
            results.put("newReplyCount", count);
            results.put("bannerList", new JSONArray());
            return results;
        });
    }

    /** A rider's feedback, as PassengerFeedbackSave keeps it. */
    public synchronized Feedback add(String riderId, String content, List<String> imgUrls) {
        Feedback feedback = new Feedback(riderId, content, imgUrls, Backend.now());
        feedbacks.add(feedback);
        return feedback;
    }

    /** A rider's feedback, oldest first. */
    public synchronized List<Feedback> of(String riderId) {
        List<Feedback> list = new ArrayList<>();
        for (Feedback feedback : feedbacks) {
            if (feedback.riderId.equals(riderId)) {
                list.add(feedback);
            }
        }
        return list;
    }

    /** The service desk's side: replies to a feedback now. */
    public synchronized void reply(Feedback feedback, String replyContent) {
        feedback.replyContent = replyContent;
        feedback.replyDate = Backend.now();
    }
}
