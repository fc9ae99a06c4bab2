/*
 * Wraps the greenDAO table of stored push messages in static helpers that list, insert, update and
 * delete rows, and query them by user id, type and read flag. Most helpers share one DAO held by
 * the inner holder class, which takes it from GreenDaoManager's session when first used.
 * GreenDaoManager must therefore be usable before the first call. The two batch helpers instead
 * run their loop in a transaction opened on a new session from the manager's master, and they drop
 * any exception.
 */
package com.jaldavo.stosilkbag.greendao.daoutil;

import com.jaldavo.stosilkbag.greendao.GreenDaoManager;
import com.jaldavo.stosilkbag.greendao.bean.JpushMessageBean;
import com.jaldavo.stosilkbag.greendao.gen.JpushMessageBeanDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class JpushMessageUtils {
    /**
     * Reads the whole table once to test for emptiness and again to return it. It returns null,
     * not an empty list, when there are no rows, so callers check for null.
     */
    public static List<JpushMessageBean> getListJpushMessage() {
        List<JpushMessageBean> list = null;
        if (!JpushMessageHelper.jpushMessageBeanDao.loadAll().isEmpty()) {
            list = JpushMessageHelper.jpushMessageBeanDao.loadAll();
        }
        return list;
    }

    //更新
    public static void updateJpushMessage(JpushMessageBean user) {
        // The full load serves only as a guard: when the table is empty, the update is skipped
        // without any signal.
        List<JpushMessageBean> jpushMessageBeans = getListJpushMessage();
        if (jpushMessageBeans != null) {
            JpushMessageHelper.jpushMessageBeanDao.update(user);
        }
    }

    //插入数据
    public static void saveJpushMessage(JpushMessageBean user) {
        if (user != null) {
            JpushMessageHelper.jpushMessageBeanDao.insert(user);
        }
    }

    //查询type  不读的消息的数量
    public static int searchTypeUnRead(String type) {
        int nu = 0;
        List<JpushMessageBean> jpushMessageBeans = getListJpushMessage();
        if (jpushMessageBeans != null) {
            QueryBuilder<JpushMessageBean> queryBuilder = JpushMessageHelper.jpushMessageBeanDao.queryBuilder();
            queryBuilder.where(JpushMessageBeanDao.Properties.Type.eq(type));
            queryBuilder.where(JpushMessageBeanDao.Properties.IsRead.eq(false));
            List<JpushMessageBean> list = queryBuilder.list();
            if (list != null && list.size() > 0) {
                return list.size();
            }
        }
        return nu;
    }

    //查询type  未读的消息
    public static List<JpushMessageBean> queryTimeDerAscUnRead(String account, String messageType) {
        QueryBuilder<JpushMessageBean> queryBuilder = JpushMessageHelper.jpushMessageBeanDao.queryBuilder();
        queryBuilder.where(JpushMessageBeanDao.Properties.UserId.eq(account));
        queryBuilder.where(JpushMessageBeanDao.Properties.Type.eq(messageType));
        queryBuilder.where(JpushMessageBeanDao.Properties.IsRead.eq(false));
        return queryBuilder.orderAsc(JpushMessageBeanDao.Properties.Type).list();
    }

    //删除其中一种type消息
    public static boolean deleteTypeByUid(String uid, String type) {
        try {
            QueryBuilder<JpushMessageBean> queryBuilder = JpushMessageHelper.jpushMessageBeanDao.queryBuilder();
            queryBuilder.where(JpushMessageBeanDao.Properties.UserId.eq(uid));
            queryBuilder.where(JpushMessageBeanDao.Properties.Type.eq(type));
            List<JpushMessageBean> list = queryBuilder.orderAsc(JpushMessageBeanDao.Properties.Type).list();
            for (JpushMessageBean bean : list) {
                JpushMessageHelper.jpushMessageBeanDao.delete(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    //查询type
    public static List<JpushMessageBean> queryTimeDerAsc(String account, String messageType) {
        QueryBuilder<JpushMessageBean> queryBuilder = JpushMessageHelper.jpushMessageBeanDao.queryBuilder();
        queryBuilder.where(JpushMessageBeanDao.Properties.UserId.eq(account));
        queryBuilder.where(JpushMessageBeanDao.Properties.Type.eq(messageType));

        return queryBuilder.orderAsc(JpushMessageBeanDao.Properties.Type).list();
    }

    //查询type  只取一条
    public static List<JpushMessageBean> queryTimeDerAscLast(String account, String messageType) {
        QueryBuilder<JpushMessageBean> queryBuilder = JpushMessageHelper.jpushMessageBeanDao.queryBuilder();
        queryBuilder.where(JpushMessageBeanDao.Properties.UserId.eq(account));
        queryBuilder.where(JpushMessageBeanDao.Properties.Type.eq(messageType));
        // Keeps at most one row. Every candidate has the same type value, so the sort does not
        // pick which row that is.
        queryBuilder.limit(1);
        return queryBuilder.orderAsc(JpushMessageBeanDao.Properties.Type).list();
    }

    //提供一个内部类进行单例的创建
    private static final class JpushMessageHelper {
        private static final JpushMessageBeanDao jpushMessageBeanDao = GreenDaoManager.getInstance().getSession().getJpushMessageBeanDao();
    }

    /**
     * 在事务中批量插入或替换
     */
    public static void insertDataList(final List<JpushMessageBean> listJpushMessage) {
        if (listJpushMessage == null || listJpushMessage.isEmpty()) {
            return;
        }
        try {
            GreenDaoManager.getInstance().getMaster().newSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (JpushMessageBean jpushMessageBean : listJpushMessage) {
                        GreenDaoManager.getInstance().getMaster().newSession().insertOrReplace(jpushMessageBean);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 在事务中批量更新
     */
    public static void updateDataList(final List<JpushMessageBean> listJpushMessage) {
        if (listJpushMessage == null || listJpushMessage.isEmpty()) {
            return;
        }
        try {
            GreenDaoManager.getInstance().getMaster().newSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (JpushMessageBean jpushMessageBean : listJpushMessage) {
                        JpushMessageHelper.jpushMessageBeanDao.update(jpushMessageBean);
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
