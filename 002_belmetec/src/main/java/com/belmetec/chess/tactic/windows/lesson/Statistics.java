package com.belmetec.chess.tactic.windows.lesson;

import com.belmetec.chess.core.Logger;
import com.belmetec.license.support.SystemUtils;
import com.belmetec.chess.tactic.core.data.StatisticsRow;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

/**
 * Stores a lesson's statistics in data/<key>.st. The first line is the today row, and each later
 * line is one weeks row. load() rebuilds the inherited today and weeks fields from that file.
 * save() overwrites the file in the same order.
 */
public class Statistics extends com.belmetec.chess.tactic.core.Statistics {
  private static final String FILE_FORMAT = "data/%s.st";
  private String key;

  public Statistics(String key){
    this.key = key;
    load();
  }

  @Override
  public Statistics load()  {
    BufferedReader br = null;

    try {
      String filename = String.format(FILE_FORMAT, key);

      br = new BufferedReader(new FileReader(new File(filename)));
      String raw = br.readLine();

      today = new StatisticsRow(raw);
      weeks.clear();

      // A week line that StatisticsRow cannot parse is logged and skipped, while the rest still
      // load.
      while ((raw = br.readLine()) != null) {
        try {
          weeks.add(new StatisticsRow(raw));
        } catch (Exception e) {
          Logger.error(e.getMessage());
        }
      }
    } catch (Exception e) {
        // If the file is missing or its first line fails, the statistics are reset to an empty
        // today row and no weeks.
        today = new StatisticsRow();
        weeks = new ArrayList<>();
    } finally {
      SystemUtils.close(br);
    }

    return this;
  }

  @Override
  public void save() {
    BufferedWriter bw = null;

    try {
      String filename = String.format(FILE_FORMAT, key);

      bw = new BufferedWriter(new FileWriter(new File(filename)));
      // The file is overwritten, with today first and then the weeks in list order, which is the
      // layout load() reads back.
      bw.write(today + "\n");

      for (StatisticsRow sr : weeks) { bw.write(sr + "\n"); }
    } catch (Exception e) {
      Logger.error(e.getMessage());
    } finally {
      SystemUtils.close(bw);
    }
  }
}
