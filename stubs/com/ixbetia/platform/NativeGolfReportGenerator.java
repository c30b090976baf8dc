package com.ixbetia.platform;

import java.util.ArrayList;

/**
 * Stand-in for the native golf report generator of the algorithm library, which is not
 * available: the report holds the swings' averages and their growth relative to the given averages
 * (a fraction, 0 where a given average is 0);
 * the daily summaries are the given ones with the new swings of their day counted in, and one for
 * each other day of the new swings, newest day first.
 */
public class NativeGolfReportGenerator extends GolfReportGenerator {

    @Override
    public GolfReport generateReport(ArrayList<GolfSwing> swings, GolfAvgReport avgReport) {
        float[] sum = new float[9];
        for (GolfSwing s : swings) {
            float[] v = {s.getScore(), s.getTempo(), s.getBackswing(), s.getClubPlane(), s.getHandPlane(),
                    s.getClubSpeed(), s.getHandSpeed(), s.getHipRotationBefore(), s.getHipRotationAfter()};
            for (int i = 0; i < 9; i++) {
                sum[i] += v[i];
            }
        }
        int n = Math.max(swings.size(), 1);
        for (int i = 0; i < 9; i++) {
            sum[i] /= n;
        }
        GolfAvgReport avg = new GolfAvgReport(sum[0], sum[1], sum[2], sum[3], sum[4], sum[5], sum[6], sum[7], sum[8]);
        float[] given = {avgReport.getAvgScore(), avgReport.getAvgTempo(), avgReport.getAvgBackswing(), avgReport.getAvgClubPlane(),
                avgReport.getAvgHandPlane(), avgReport.getAvgClubSpeed(), avgReport.getAvgHandSpeed(),
                avgReport.getAvgHipRotationBefore(), avgReport.getAvgHipRotationAfter()};
        float[] g = new float[9];
        for (int i = 0; i < 9; i++) {
            g[i] = given[i] == 0 ? 0 : (sum[i] - given[i]) / given[i];
        }
        GolfReportGrowth growth = new GolfReportGrowth(g[0], g[1], g[2], g[3], g[4], g[5], g[6], g[7], g[8]);
        return new GolfReport(avg, growth);
    }

    @Override
    public ArrayList<GolfDsDailySummary> generateDailySummary(ArrayList<GolfDsDailySummary> dailySummary, ArrayList<GolfDsSwing> incSwings) {
        // Newest day first; a day with new swings and no given summary starts empty.
        java.util.TreeMap<Integer, GolfDsDailySummary> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (GolfDsDailySummary day : dailySummary) {
            days.put(day.getSwingDate(), day);
        }
        for (GolfDsSwing swing : incSwings) {
            int date = dayOf(swing.getClientCreated());
            if (!days.containsKey(date)) {
                days.put(date, new GolfDsDailySummary(0, 0, 0, date, 0, new ArrayList<GolfDsClub>(), null));
            }
        }
        ArrayList<GolfDsDailySummary> out = new ArrayList<>();
        for (GolfDsDailySummary day : days.values()) {
            float total = day.getAvgScore() * day.getSwingTotalCount();
            int count = day.getSwingTotalCount();
            int count3d = day.getSwingCount3d();
            ArrayList<GolfDsClub> clubs = new ArrayList<>(day.getClubs());
            GolfDsFeatureVideo best = day.getFeatureVideo();
            for (GolfDsSwing swing : incSwings) {
                if (dayOf(swing.getClientCreated()) != day.getSwingDate()) {
                    continue;
                }
                total += swing.getScore();
                count++;
                if (swing.getSwingType() != DsSwingType.ONLY_VIDEO) {
                    count3d++;
                }
                if (!hasClub(clubs, swing.getClub())) {
                    clubs.add(swing.getClub());
                }
                if (best == null || swing.getScore() > best.getScore()) {
                    best = new GolfDsFeatureVideo(swing.getClientCreated(), swing.getScore(), best == null ? null : best.getThumbnail());
                }
            }
            out.add(new GolfDsDailySummary(count == 0 ? 0 : total / count, count3d, count, day.getSwingDate(),
                    day.getMaxSwingId(), clubs, best));
        }
        return out;
    }

    /** Whether the list holds a club of the same maker, model and types (GolfDsClub has no equals). */
    private static boolean hasClub(ArrayList<GolfDsClub> clubs, GolfDsClub club) {
        for (GolfDsClub c : clubs) {
            if (c.getMakerId() == club.getMakerId() && c.getModelId() == club.getModelId()
                    && c.getType1() == club.getType1() && c.getType2() == club.getType2()) {
                return true;
            }
        }
        return false;
    }

    /** The day of a time as the summaries hold it, yyyyMMdd. */
    private static int dayOf(long millis) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c.get(java.util.Calendar.YEAR) * 10000 + (c.get(java.util.Calendar.MONTH) + 1) * 100 + c.get(java.util.Calendar.DAY_OF_MONTH);
    }
}
