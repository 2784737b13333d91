"""KPI training step 2: clean the merged series of one device.

Usage: python3 data_process.pyc <merged_csv_dir> <processed_csv_dir>

Each series csv (timestamp,value) is written again under the same name with its numeric points
only, one point per timestamp (the last one read wins), in time order.
"""
import csv
import os
import sys


def main(merged_dir, processed_dir):
    os.makedirs(processed_dir, exist_ok=True)
    count = 0
    for name in sorted(os.listdir(merged_dir)):
        if not name.endswith(".csv"):
            continue
        points = {}
        with open(os.path.join(merged_dir, name), newline="", encoding="utf-8") as f:
            rows = csv.reader(f)
            next(rows, None)
            for row in rows:
                try:
                    points[int(row[0])] = float(row[1])
                except (IndexError, ValueError):
                    continue
        with open(os.path.join(processed_dir, name), "w", newline="", encoding="utf-8") as f:
            out = csv.writer(f)
            out.writerow(["timestamp", "value"])
            for stamp in sorted(points):
                out.writerow([stamp, repr(points[stamp])])
        count += 1
    print("processed %d series into %s" % (count, processed_dir))


if __name__ == "__main__":
    main(sys.argv[1], sys.argv[2])
