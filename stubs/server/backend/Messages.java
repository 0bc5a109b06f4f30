package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Messages the service sends to riders, numbered in the order sent; a rider reads them newest
 * first, a page of row at a time.
 */
public class Messages {

    public static class Message {
        public final int id;
        public final String riderId;
        public final String title;
        public final String content;
        public final String createDate;

        Message(int id, String riderId, String title, String content, String createDate) {
            this.id = id;
            this.riderId = riderId;
            this.title = title;
            this.content = content;
            this.createDate = createDate;
        }
    }

    private final List<Message> messages = new ArrayList<>();

    Messages(Backend backend) {
        backend.on("PassengerMessageNewest", request -> {
            String riderId = backend.rider(request).id;
            int lastNewestId = request.datas().getIntValue("lastNewestId");
            int count = 0;
            for (Message message : messages) {
                if (message.riderId.equals(riderId) && message.id > lastNewestId) {
                    count++;
                }
            }
            JSONObject results = new JSONObject();
            results.put("count", count);
            return results;
        });
        backend.on("PassengerMessage", request -> {
            String riderId = backend.rider(request).id;
            int row = request.datas().getIntValue("row");
            int skip = (request.datas().getIntValue("page") - 1) * row;
            JSONArray page = new JSONArray();
            for (int i = messages.size() - 1; i >= 0 && page.size() < row; i--) {
                if (messages.get(i).riderId.equals(riderId) && skip-- <= 0) {
                    page.add(JSON.toJSON(messages.get(i)));
                }
            }
            JSONObject results = new JSONObject();
            results.put("messages", page);
            return results;
        });
    }

    /** The operator side: sends a rider a message now. */
    public Message send(String riderId, String title, String content) {
        return send(riderId, title, content, new Date());
    }

    /** The operator side: sends a rider a message at the given time. */
    public synchronized Message send(String riderId, String title, String content, Date at) {
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at);
        Message message = new Message(messages.size() + 1, riderId, title, content, date);
        messages.add(message);
        return message;
    }
}
