/*
 * Broadcasts chat message changes to every registered listener. Callers register, then push a
 * session entity, a content entity, a content entity with crowId, a forced session refresh or an
 * update-all signal. Each push walks the list in registration order and skips null entries. The
 * list exists only between the first register() and unregisterAll(), and a push outside that
 * window reaches no one.
 */
package com.lj.im.ui.manager;

import com.lj.im.ui.entity.ChatContentEntity;
import com.lj.im.ui.entity.ChatSessionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Des:聊天消息管理器
 */

public class ChatMessageManager {
    private static ChatMessageManager sManager = null;

    /**
     * Null until the first register() and again after unregisterAll() empties it; each push method
     * checks for null before iterating.
     */
    private List<ChatMessageListener> mMessageListeners = null;

    public interface ChatMessageListener {
        void onUpdate(ChatSessionEntity entity);

        void onUpdate(ChatContentEntity entity);

        void onUpdateFromChat(ChatContentEntity entity, String crowId);

        void onUpdateAll();

        void onForceUpdate(ChatSessionEntity sessionEntity);
    }

    public static ChatMessageManager getInstance() {
        if (sManager == null) {
            synchronized (ChatMessageManager.class) {
                if (sManager == null) {
                    sManager = new ChatMessageManager();
                }
            }
        }
        return sManager;
    }

    private ChatMessageManager() {
    }


    /**
     * Creates the list lazily, so this is the only place it comes back to life after
     * unregisterAll(); duplicates by equals() are ignored.
     */
    public ChatMessageManager register(ChatMessageListener listener) {
        if (mMessageListeners == null) {
            mMessageListeners = new ArrayList<>();
        }
        if (!mMessageListeners.contains(listener)) {
            mMessageListeners.add(listener);
        }
        return this;
    }

    /**
     * 取消观察者的注册
     */
    public void unregister(ChatMessageListener listener) {
        if (mMessageListeners != null) {
            if (mMessageListeners.contains(listener)) {
                mMessageListeners.remove(listener);
            }
        }
    }

    /**
     * 取消所有观察者的注册
     */
    public void unregisterAll() {
        // An existing but already empty list is left in place rather than set to null; either
        // state makes every push a no-op.
        if (mMessageListeners != null && mMessageListeners.size() > 0) {
            mMessageListeners.clear();
            mMessageListeners = null;
        }
    }

    /**
     * Calls onForceUpdate on each listener, separate from the ordinary onUpdate path so listeners
     * can treat a forced refresh differently.
     */
    public void forceUpdateMessge(ChatSessionEntity sessionEntity) {

        if (mMessageListeners != null && mMessageListeners.size() > 0) {
            for (ChatMessageListener listener :
                    mMessageListeners) {
                if (listener != null) {
                    listener.onForceUpdate(sessionEntity);
                }
            }
        }
    }

    /**
     * The two updateMessage overloads are picked by the argument's static type, so a bare null
     * argument does not compile without a cast to one entity type.
     */
    public void updateMessage(ChatSessionEntity entity) {
        if (mMessageListeners != null && mMessageListeners.size() > 0) {
            for (ChatMessageListener listener :
                    mMessageListeners) {
                if (listener != null) {
                    listener.onUpdate(entity);
                }
            }
        }
    }

    public void updateMessage(ChatContentEntity entity) {
        if (mMessageListeners != null && mMessageListeners.size() > 0) {
            for (ChatMessageListener listener :
                    mMessageListeners) {
                if (listener != null) {
                    listener.onUpdate(entity);
                }
            }
        }
    }

    /**
     * The crowId string is forwarded to each listener unchanged alongside the content entity.
     */
    public void updateMessageFromChat(ChatContentEntity entity, String crowId) {
        if (mMessageListeners != null && mMessageListeners.size() > 0) {
            for (ChatMessageListener listener :
                    mMessageListeners) {
                if (listener != null) {
                    listener.onUpdateFromChat(entity, crowId);
                }
            }
        }
    }

    public void updateAll() {
        if (mMessageListeners != null && mMessageListeners.size() > 0) {
            for (ChatMessageListener listener :
                    mMessageListeners) {
                if (listener != null) {
                    listener.onUpdateAll();
                }
            }
        }
    }
}
